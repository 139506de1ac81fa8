/*
 * Holds the outcome of one SQL query from a SOAP object: the request id, the column names, and
 * each row as a string array. It also holds the row count, an error flag with its message, and a
 * limit flag.
 */
package com.prilatix.data.types.sql;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class SqlQueryResult implements Serializable {
	private static final long serialVersionUID = -7839074480839588846L;

	public ArrayList<String> Columns;
	public ArrayList<String[]> Rows;
	public String RequestId;
	public int RowCount;
	public boolean IsError;
	public String ErrorMessage;
	public boolean IsLimited;

	public SqlQueryResult(SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item as sql query result");
		}

		Columns = new ArrayList<String>();
		Rows = new ArrayList<String[]>();

		RequestId = KSoapUtil.getString(item, "RequestId");

		// Replaces the empty list made above with whatever KSoapUtil returns for Columns.
		Columns = KSoapUtil.getSoapPrimitivesProperties(item, "Columns");

		for (SoapObject soap : KSoapUtil.getSoapProperties(item, "Rows")) {
			// Each row object becomes one String array through getPropertiesAsStringArray,
			// appended in the order the rows are returned.
			Rows.add(KSoapUtil.getPropertiesAsStringArray(soap));
		}

		// The row count is read from its own element, not counted from Rows.
		RowCount = KSoapUtil.getInt(item, "RowCount");
		IsError = KSoapUtil.getBoolean(item, "IsError");
		ErrorMessage = KSoapUtil.getString(item, "ErrorMessage");
		IsLimited = KSoapUtil.getBoolean(item, "IsLimited");
	}
}
