/*
 * Holds a saved SQL query read from a SOAP object: its id, name, database name and query text,
 * each copied as a string into a public field.
 */
package com.prilatix.data.types.sql;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class SqlQueryBookmark implements Serializable {
	private static final long serialVersionUID = -8003874036319372127L;

	public String Id;
	public String Name;
	public String DatabaseName;
	public String Query;

	/**
	 * A null item throws, which also ends any SqlQueryBookmarks build that passed it.
	 */
	public SqlQueryBookmark(SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item as sql query bookmark");
		}

		Id = KSoapUtil.getString(item, "Id");
		Name = KSoapUtil.getString(item, "Name");
		DatabaseName = KSoapUtil.getString(item, "DatabaseName");
		Query = KSoapUtil.getString(item, "Query");
	}
}
