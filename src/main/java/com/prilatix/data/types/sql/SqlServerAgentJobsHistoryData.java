/*
 * Builds the run history of one SQL Server Agent job from a SOAP object. The job id is read by
 * name, then each JobHistoryData child becomes a SqlServerAgentJobHistoryData, kept in the order
 * the response gives.
 */
package com.prilatix.data.types.sql;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class SqlServerAgentJobsHistoryData implements Serializable {
	private static final long serialVersionUID = -5678418873272980739L;
	public String JobId;
	/**
	 * Starts empty and is only appended to by the constructor, so it is never null once
	 * construction succeeds.
	 */
	public ArrayList<SqlServerAgentJobHistoryData> JobHistoryData = new ArrayList<SqlServerAgentJobHistoryData>();

	public SqlServerAgentJobsHistoryData(SoapObject soapObject) {
		if (soapObject == null) throw new RuntimeException("Invalid item as sql server agent jobs history data");
		JobId = KSoapUtil.getString(soapObject, "JobId");
		
		for (SoapObject subSoapObject : KSoapUtil.getSoapProperties(soapObject, "JobHistoryData")) {
			JobHistoryData.add(new SqlServerAgentJobHistoryData(subSoapObject));
		}
	}
}
