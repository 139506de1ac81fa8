/*
 * Represents one titled group in a reports response. The constructor reads Title through
 * KSoapUtil.getString and turns each SoapObject listed under Items into a ReportItemList, keeping
 * their order.
 */
package com.prilatix.data.types.report;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportGroupList implements Serializable
{
	private static final long serialVersionUID = -2656098792004345487L;
	private String title;

	private ArrayList<ReportItemList> items = new ArrayList<ReportItemList>();

	public ReportGroupList(SoapObject obj)
	{
		if(obj == null)
			throw new RuntimeException("Invalid item as report group list");

		this.title = KSoapUtil.getString(obj, "Title");

		ArrayList<SoapObject> subItems = KSoapUtil.getSoapProperties(obj, "Items");
		for(SoapObject group : subItems)
		{
			this.items.add(new ReportItemList(group));
		}
	}

	/**
	 * Returns the live list; setItems stores the caller's list by reference, so that list stays
	 * shared with the caller.
	 */
	public ArrayList<ReportItemList> getItems()
	{
		return items;
	}

	public String getTitle()
	{
		return title;
	}

	public void setItems(ArrayList<ReportItemList> items) {
		this.items = items;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}
}
