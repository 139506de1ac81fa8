/*
 * Holds one history entry of an agent job run, read from a SOAP object. The instance and step ids
 * are ints; the message, step name, status and duration are text; the run date is parsed from an
 * ISO-format string.
 */
package com.prilatix.data.types.sql;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class SqlServerAgentJobHistoryData implements Serializable {
	private static final long serialVersionUID = -1879486877614548401L;

	public int InstanceId;
	public String Message;
	public int StepId;
	public String StepName;
	public String RunStatus;
	/**
	 * The duration is kept as the text received and is not converted into a time span.
	 */
	public String RunDuration;
	public Date RunDate;

	public SqlServerAgentJobHistoryData(SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item as sql server agent job history data");
		}

		InstanceId = KSoapUtil.getInt(item, "InstanceId");
		Message = KSoapUtil.getString(item, "Message");
		StepId = KSoapUtil.getInt(item, "StepId");
		StepName = KSoapUtil.getString(item, "StepName");
		RunStatus = KSoapUtil.getString(item, "RunStatus");
		RunDuration = KSoapUtil.getString(item, "RunDuration");
		RunDate = KSoapUtil.getIsoDate(item, "RunDate");
	}
}
