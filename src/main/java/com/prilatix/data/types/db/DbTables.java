/*
 * Wraps a database name and its tables read from a SOAP reply, building each DbTable, and through
 * it each DbColumn, from the nested Tables objects.
 */
package com.prilatix.data.types.db;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class DbTables implements Serializable {
	private static final long serialVersionUID = 8848934629500478332L;

	public String DatabaseName; 
	public ArrayList<DbTable> Tables = new ArrayList<DbTable>();
	
	public DbTables(SoapObject soap) {
		if (soap == null) {
			throw new RuntimeException(
					"Invalid item as db tables.");
		}

		this.DatabaseName = KSoapUtil.getString(soap, "DatabaseName");
		
		 // A table that fails to build throws out of this loop, so the caller gets every table or
		 // no DbTables object at all.
		 ArrayList<SoapObject> objTables = KSoapUtil.getSoapProperties(soap, "Tables");
		 for(SoapObject objTable : objTables) {
			 DbTable dbTable = new DbTable(objTable);
			 this.Tables.add(dbTable);
		 }
	}
}
