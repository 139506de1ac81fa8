/*
 * Maps one SQL Server Agent log entry from a SOAP object into plain fields. The id, date, error
 * level and details are each read by property name through KSoapUtil.
 */
package com.prilatix.data.types.sql;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class SqlServerAgentLogData implements Serializable {
	private static final long serialVersionUID = 7629346619759822065L;
	public int LogId;
	public Date LogDate;
	/**
	 * The INFORMATION initializer is replaced in the constructor by whatever getEnum returns,
	 * because no fallback value is passed to it.
	 */
	public LogErrorType LogErrorLevel = LogErrorType.INFORMATION;
	public String LogDetails;

	public SqlServerAgentLogData(SoapObject soapObject) {
		if (soapObject == null) throw new RuntimeException("Invalid item as sql server agent log data");
		LogId = KSoapUtil.getInt(soapObject, "LogId");
		LogDate = KSoapUtil.getDate(soapObject, "LogDate");
		LogErrorLevel = KSoapUtil.getEnum(soapObject, "LogErrorLevel", LogErrorType.class);
		LogDetails = KSoapUtil.getString(soapObject, "LogDetails");
	}
}
