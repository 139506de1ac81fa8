/*
 * Represents one entry of a report with a title, subtitle, tag, type, style and nested ReportGroup
 * children, all read from a SoapObject by the constructor through KSoapUtil helpers. The getters
 * and setters give direct access to these fields, and lists are shared by reference.
 */
package com.prilatix.data.types.report;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportItem
		implements Serializable
{
	private static final long serialVersionUID = 627591534148940324L;

	private String title;

	/**
	 * These defaults last only until the constructor body runs, which overwrites both fields with
	 * whatever KSoapUtil.getEnum returns.
	 */
	private ReportItemType itemType = ReportItemType.GENERIC;
	private ReportItemStyle itemStyle = ReportItemStyle.INFORMATION;

	private String subTitle;

	private ArrayList<ReportGroup> subGroups = new ArrayList<ReportGroup>();
	private String tag;

	public ReportItemStyle getItemStyle()
	{
		return itemStyle;
	}

	public ReportItemType getItemType()
	{
		return itemType;
	}

	public ArrayList<ReportGroup> getSubGroups()
	{
		return subGroups;
	}

	public String getSubTitle()
	{
		return subTitle;
	}

	public String getTag()
	{
		return tag;
	}

	public String getTitle()
	{
		return title;
	}

	public void setItemStyle(ReportItemStyle itemStyle)
	{
		this.itemStyle = itemStyle;
	}

	public void setItemType(ReportItemType itemType)
	{
		this.itemType = itemType;
	}

	public void setSubGroups(ArrayList<ReportGroup> subGroups)
	{
		this.subGroups = subGroups;
	}

	public void setSubTitle(String subTitle)
	{
		this.subTitle = subTitle;
	}

	public void setTag(String tag)
	{
		this.tag = tag;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public ReportItem(SoapObject obj)
	{
		if(obj == null)
			throw new RuntimeException("Invalid item as report item");

		this.tag = KSoapUtil.getString(obj, "Tag");
		this.title = KSoapUtil.getString(obj, "Title");
		this.subTitle = KSoapUtil.getString(obj, "SubTitle");

		this.itemType = KSoapUtil.getEnum(obj, "ItemType", ReportItemType.class);
		this.itemStyle = KSoapUtil.getEnum(obj, "ItemStyle", ReportItemStyle.class);

		// The local subGroups shadows the field: it holds the raw SoapObjects, while
		// this.subGroups collects the parsed ReportGroup objects in the same order.
		ArrayList<SoapObject> subGroups = KSoapUtil.getSoapProperties(obj, "SubGroups");
		for(SoapObject group : subGroups)
		{
			this.subGroups.add(new ReportGroup(group));
		}
	}
}
