/*
 * Extends a ReportItemList, parsed from the same SOAP object, with a ReportGroup list read from
 * Groups and a LastUpdate date read through KSoapUtil.getIsoDate.
 */
package com.prilatix.data.types.report;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.Date;

public class Report
		extends ReportItemList
{
	private static final long serialVersionUID = -2778285770819970074L;
	private ArrayList<ReportGroup> groups = new ArrayList<ReportGroup>();
	private Date lastUpdate;

	public Report(SoapObject obj)
	{
		// Java runs the superclass constructor first, so the inherited report fields are filled
		// before the groups and date below are read.
		super(obj);

		ArrayList<SoapObject> subGroups = KSoapUtil.getSoapProperties(obj, "Groups");
		for(SoapObject group : subGroups)
		{
			this.groups.add(new ReportGroup(group));
		}

		this.lastUpdate = KSoapUtil.getIsoDate(obj, "LastUpdate");
	}

	public ArrayList<ReportGroup> getGroups()
	{
		return groups;
	}

	public Date getLastUpdate()
	{
		return lastUpdate;
	}

	public void setGroups(ArrayList<ReportGroup> groups)
	{
		this.groups = groups;
	}

	public void setLastUpdate(Date lastUpdate)
	{
		this.lastUpdate = lastUpdate;
	}
}
