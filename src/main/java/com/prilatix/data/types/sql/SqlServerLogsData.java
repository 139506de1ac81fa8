/*
 * Groups the lines of one SQL Server log. LogId is read first, then every LogsData child becomes a
 * SqlServerLogData and is appended in the order the response lists them.
 */
package com.prilatix.data.types.sql;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class SqlServerLogsData implements Serializable {
	private static final long serialVersionUID = -5081579869039755372L;
	public int LogId;
	public ArrayList<SqlServerLogData> LogsData = new ArrayList<SqlServerLogData>();

	public SqlServerLogsData(SoapObject soapObject) {
		if (soapObject == null) throw new RuntimeException("Invalid item as sql server logs data");
		LogId = KSoapUtil.getInt(soapObject, "LogId");
		
		for (SoapObject subSoapObject : KSoapUtil.getSoapProperties(soapObject, "LogsData")) {
			LogsData.add(new SqlServerLogData(subSoapObject));
		}
	}
}
