/*
 * Collects the report templates of a SOAP response, creating one ReportTemplate per SoapObject
 * that KSoapUtil.getSoapProperties returns for Templates, in that order.
 */
package com.prilatix.data.types.report;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportTemplates
		implements Serializable
{
	private static final long serialVersionUID = 1979846883773875703L;

	private ArrayList<ReportTemplate> templates = new ArrayList<ReportTemplate>();

	public ReportTemplates(SoapObject obj)
	{
		if(obj == null)
			throw new RuntimeException("Invalid item as report templates");

		ArrayList<SoapObject> subTemplates = KSoapUtil.getSoapProperties(obj, "Templates");
		for(SoapObject group : subTemplates)
		{
			this.templates.add(new ReportTemplate(group));
		}
	}

	/**
	 * Returns the live list; with no setter, the list can be changed after construction only
	 * through this returned reference.
	 */
	public ArrayList<ReportTemplate> getTemplates()
	{
		return templates;
	}
}
