/*
 * Holds one SQL Server agent job read from a SOAP object. It keeps text fields, the enabled flag,
 * the creation, modification and last-run dates, the step count, and the run status both as raw
 * text and as an enum. SqlServerAgentJobInfo extends it to add steps.
 */
package com.prilatix.data.types.sql;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class SqlServerAgentJob implements Serializable {
	private static final long serialVersionUID = 1389406294001420873L;

	public Date Created;
	public String JobId;
	public String Name;
	public String Owner;
	public String Category;
	public String Description;
	public boolean IsEnabled;
	public Date LastModified;
	public Date LastExecution;
	/**
	 * A boxed Integer, so it can hold null, unlike the int fields in the other SQL types.
	 */
	public Integer StepsCount;
	/**
	 * Keeps the status text as sent. The enum below is read from its own element and is not
	 * derived from this text.
	 */
	public String CurrentRunStatus;
	public SqlServerAgentJobRunStatus CurrentRunStatusEnum;

	public SqlServerAgentJob(SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item as sql server agent job");
		}

		JobId = KSoapUtil.getString(item, "JobId");
		Name = KSoapUtil.getString(item, "Name");
		Owner = KSoapUtil.getString(item, "Owner");
		Category = KSoapUtil.getString(item, "Category");
		Description = KSoapUtil.getString(item, "Description");
		IsEnabled = KSoapUtil.getBoolean(item, "IsEnabled");
		Created = KSoapUtil.getIsoDate(item, "Created");
		LastModified = KSoapUtil.getIsoDate(item, "LastModified");
		LastExecution = KSoapUtil.getIsoDate(item, "LastExecution");
		StepsCount = KSoapUtil.getInteger(item, "StepsCount");
		CurrentRunStatus = KSoapUtil.getString(item, "CurrentRunStatus");
		// Uses the two-argument getEnum, with no fallback state supplied.
		CurrentRunStatusEnum = KSoapUtil.getEnum(item, "CurrentRunStatusEnum", SqlServerAgentJobRunStatus.class);
	}
}
