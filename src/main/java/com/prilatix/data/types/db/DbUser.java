/*
 * Reads one database user's numeric ID and name from a SOAP object; DbDatabase creates one for
 * each entry of its Users property.
 */
package com.prilatix.data.types.db;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class DbUser implements Serializable {
	private static final long serialVersionUID = 3910514387421320220L;

	public int ID;
	public String Name; 
	
	public DbUser(SoapObject soap) {
		if (soap == null) {
			throw new RuntimeException(
					"Invalid item as db user.");
		}
		this.ID = KSoapUtil.getInt(soap, "ID");
		this.Name = KSoapUtil.getString(soap, "Name");
	}

}
