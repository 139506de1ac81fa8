/*
 * Status of the reports feature as read from SOAP: an error flag and message, plus whether reports
 * are enabled and whether they can be enabled. The no-argument constructor leaves all three flags
 * false and errorMessage null, which the setters can then change. The SoapObject constructor reads
 * all four values through KSoapUtil.
 */
package com.prilatix.data.types.report;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class ReportsStatus implements Serializable
{
	private static final long serialVersionUID = -8481509497667128027L;
	/**
	 * The explicit false only restates the boolean default; the SoapObject constructor replaces it
	 * with the parsed Error value.
	 */
	private boolean error = false;
	private String errorMessage;
	private boolean reportsEnabled, canEnableReports;

	public ReportsStatus()
	{
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public boolean isCanEnableReports()
	{
		return canEnableReports;
	}

	public boolean isError()
	{
		return error;
	}

	public boolean isReportsEnabled()
	{
		return reportsEnabled;
	}

	public void setCanEnableReports(boolean canEnableReports)
	{
		this.canEnableReports = canEnableReports;
	}

	public void setError(boolean error)
	{
		this.error = error;
	}

	public void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	public void setReportsEnabled(boolean reportsEnabled)
	{
		this.reportsEnabled = reportsEnabled;
	}

	public ReportsStatus(SoapObject obj)
	{
		if(obj == null)
			throw new RuntimeException("Invalid item as report status");

		this.error = KSoapUtil.getBoolean(obj, "Error");
		this.errorMessage = KSoapUtil.getString(obj, "ErrorMessage");

		this.reportsEnabled = KSoapUtil.getBoolean(obj, "ReportsEnabled");
		this.canEnableReports = KSoapUtil.getBoolean(obj, "CanEnableReports");
	}
}
