/*
 * Maps one database column description from a SOAP object into public fields, reading each
 * property by name through KSoapUtil.
 */
package com.prilatix.data.types.db;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class DbColumn implements Serializable {
	private static final long serialVersionUID = -3986537182261832342L;

	public int ID;
	public String Name; 
	public String DataTypeName;
	public int MaxLength;
	public boolean AllowNull;
	public boolean IsPrimaryKey;
	
	public DbColumn(SoapObject soap) {
		// A null object is rejected at once with a RuntimeException, so DbTable cannot build a
		// column from a null child.
		if (soap == null) {
			throw new RuntimeException(
					"Invalid item as db column.");
		}
		this.ID = KSoapUtil.getInt(soap, "ID");
		this.Name = KSoapUtil.getString(soap, "Name");
		this.DataTypeName = KSoapUtil.getString(soap, "DataTypeName");
		this.MaxLength = KSoapUtil.getInt(soap, "MaxLength");
		this.AllowNull = KSoapUtil.getBoolean(soap, "AllowNull");
		this.IsPrimaryKey = KSoapUtil.getBoolean(soap, "IsPrimaryKey");
	}

}
