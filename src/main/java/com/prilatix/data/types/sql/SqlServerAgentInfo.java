/*
 * Gathers SQL Server agent state from one SOAP object. Agent settings come from AgentInfo first,
 * then the job list, then the error logs, each item built by its own constructor. A failure in any
 * child constructor ends the whole build.
 */
package com.prilatix.data.types.sql;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class SqlServerAgentInfo implements Serializable {
	private static final long serialVersionUID = -8629807237382972557L;

	public IxmeMexInfo AgentInfo;
	public ArrayList<SqlServerAgentJob> Jobs;
	public ArrayList<SqlServerLog> ErrorLogs;

	public SqlServerAgentInfo(SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item as sql server agent info");
		}

		// Both lists are created before parsing starts, so they exist even when no jobs or logs
		// are read.
		Jobs = new ArrayList<SqlServerAgentJob>();
		ErrorLogs = new ArrayList<SqlServerLog>();

		// IxmeMexInfo throws on null, so a null result from getSoapObject fails this whole
		// constructor.
		AgentInfo = new IxmeMexInfo(KSoapUtil.getSoapObject(item, "AgentInfo"));

		for (SoapObject soap : KSoapUtil.getSoapProperties(item, "Jobs")) {
			Jobs.add(new SqlServerAgentJob(soap));
		}

		// One SqlServerLog is built for each object under ErrorLogs, kept in the order returned.
		for (SoapObject soap : KSoapUtil.getSoapProperties(item, "ErrorLogs")) {
			ErrorLogs.add(new SqlServerLog(soap));
		}
	}
}
