/*
 * Top-level reports response. The constructor reads the Error, ErrorMessage and
 * RequiresEnablingStatistics values with KSoapUtil helpers and turns each SoapObject under Groups
 * into a ReportGroupList. The error values and the groups are read independently, so a response
 * with Error set may still carry groups.
 */
package com.prilatix.data.types.report;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class Reports
		implements Serializable
{
	private static final long serialVersionUID = -4558041800440491239L;
	private boolean error;
	private String errorMessage;
	/**
	 * Set from RequiresEnablingStatistics; it is stored independently of error, so both flags may
	 * be true at once.
	 */
	private boolean requiresEnablingStatistics;

	private ArrayList<ReportGroupList> groups = new ArrayList<ReportGroupList>();

	public Reports(SoapObject obj)
	{
		if(obj == null)
			throw new RuntimeException("Invalid item as reports");

		this.error = KSoapUtil.getBoolean(obj, "Error");
		this.errorMessage = KSoapUtil.getString(obj, "ErrorMessage");
		this.requiresEnablingStatistics = KSoapUtil.getBoolean(obj, "RequiresEnablingStatistics");

		ArrayList<SoapObject> subGroups = KSoapUtil.getSoapProperties(obj, "Groups");
		for(SoapObject group : subGroups)
		{
			this.groups.add(new ReportGroupList(group));
		}
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	/**
	 * Returns the live list; setGroups swaps in the caller's list by reference without copying.
	 */
	public ArrayList<ReportGroupList> getGroups()
	{
		return groups;
	}

	public boolean isError()
	{
		return error;
	}

	public boolean isRequiresEnablingStatistics()
	{
		return requiresEnablingStatistics;
	}

	public void setError(boolean error)
	{
		this.error = error;
	}

	public void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	public void setGroups(ArrayList<ReportGroupList> groups)
	{
		this.groups = groups;
	}

	public void setRequiresEnablingStatistics(boolean requiresEnablingStatistics)
	{
		this.requiresEnablingStatistics = requiresEnablingStatistics;
	}
}
