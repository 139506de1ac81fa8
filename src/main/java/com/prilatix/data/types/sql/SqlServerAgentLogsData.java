/*
 * Collects the SQL Server Agent log entries returned under one log id. LogId is read first, then
 * each LogData child is turned into a SqlServerAgentLogData and appended in response order.
 */
package com.prilatix.data.types.sql;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class SqlServerAgentLogsData implements Serializable {
	private static final long serialVersionUID = 7690672671583057075L;
	public int LogId;
	public ArrayList<SqlServerAgentLogData> LogData = new ArrayList<SqlServerAgentLogData>();

	public SqlServerAgentLogsData(SoapObject soapObject) {
		if (soapObject == null) throw new RuntimeException("Invalid item as sql server agent logs data");
		LogId = KSoapUtil.getInt(soapObject, "LogId");
		
		for (SoapObject subSoapObject : KSoapUtil.getSoapProperties(soapObject, "LogData")) {
			LogData.add(new SqlServerAgentLogData(subSoapObject));
		}
	}
}
