/*
 * Holds one line of a SQL Server log as returned by the service: its date, process info and
 * details.
 */
package com.prilatix.data.types.sql;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class SqlServerLogData implements Serializable {
	private static final long serialVersionUID = 6070763302854203331L;
	
	public Date LogDate;
	public String ProcessInfo;
	public String LogDetails;

	public SqlServerLogData(SoapObject soapObject) {
		if (soapObject == null) throw new RuntimeException("Invalid item as sql server log data");
		// This date is read with getIsoDate rather than the getDate used by the agent log and log
		// file types, so it follows that helper's parsing.
		LogDate = KSoapUtil.getIsoDate(soapObject, "LogDate");
		ProcessInfo = KSoapUtil.getString(soapObject, "ProcessInfo");
		LogDetails = KSoapUtil.getString(soapObject, "LogDetails");
	}
}
