/*
 * Holds one step of a SQL Server agent job read from a SOAP object. It keeps the owning job id,
 * name, type as text and as an enum, command, database, last-run date, result and duration, and
 * the success and failure actions. The constructor sets them all once.
 */
package com.prilatix.data.types.sql;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class SqlServerAgentJobStep implements Serializable {
	private static final long serialVersionUID = 4341421294090126096L;

	public String JobId;
	public String Name;
	public String TypeDescription;
	public String Command;
	public String Database;
	public Date LastRun;
	public String LastRunResult;
	public String LastRunDuration;
	public String OnSuccessAction;
	public String OnFailureAction;
	/**
	 * Read from its own TypeEnum element, separately from TypeDescription. The two are not checked
	 * against each other.
	 */
	public SqlServerAgentJobStepType TypeEnum;

	/**
	 * Throws on null, which ends the SqlServerAgentJobInfo build that is creating this step.
	 */
	public SqlServerAgentJobStep(SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item as sql server agent job step");
		}

		JobId = KSoapUtil.getString(item, "JobId");
		Name = KSoapUtil.getString(item, "Name");
		TypeDescription = KSoapUtil.getString(item, "TypeDescription");
		Command = KSoapUtil.getString(item, "Command");
		Database = KSoapUtil.getString(item, "Database");
		LastRun = KSoapUtil.getIsoDate(item, "LastRun");
		LastRunResult = KSoapUtil.getString(item, "LastRunResult");
		LastRunDuration = KSoapUtil.getString(item, "LastRunDuration");
		OnSuccessAction = KSoapUtil.getString(item, "OnSuccessAction");
		OnFailureAction = KSoapUtil.getString(item, "OnFailureAction");
		TypeEnum = KSoapUtil.getEnum(item, "TypeEnum", SqlServerAgentJobStepType.class);
	}
}
