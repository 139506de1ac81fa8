/*
 * Describes one SQL Server error log file read from a SOAP object: its numeric ID, name and last
 * access date, each fetched by property name. A null object is rejected with a RuntimeException.
 */
package com.prilatix.data.types.sql;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class SqlServerLog implements Serializable {
	private static final long serialVersionUID = -4008924142088217167L;
	
	public int ID;
	public String Name;
	public Date LastAccessDate;

	public SqlServerLog(SoapObject soapObject) {
		if (soapObject == null) throw new RuntimeException("Invalid item as sql server log");
		
		ID = KSoapUtil.getInt(soapObject, "ID");
		Name = KSoapUtil.getString(soapObject, "Name");
		LastAccessDate = KSoapUtil.getDate(soapObject, "LastAccessDate");
	}
}
