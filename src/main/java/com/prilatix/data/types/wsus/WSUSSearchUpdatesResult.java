/*
 * One page of an update search parsed from a SoapObject. Elements under "Items" become WSUSUpdate
 * objects in the order returned. Then "SearchText", "Preset" (as a WSUSUpdatePreset enum) and
 * "HasMoreItems" are read.
 */
package com.prilatix.data.types.wsus;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;

public class WSUSSearchUpdatesResult extends WSUSBaseType {

	private static final long serialVersionUID = 285427281969499027L;

	private boolean hasMoreItems;
	/**
	 * Initialised empty, so getItems returns an empty list rather than null when no updates are
	 * found. It is the live list and is not copied.
	 */
	private ArrayList<WSUSUpdate> items = new ArrayList<WSUSUpdate>();
	private WSUSUpdatePreset preset;
	private String searchText;

	public WSUSSearchUpdatesResult (SoapObject soapObject)
	{
		super(soapObject);

		ArrayList<SoapObject> soapItems = KSoapUtil.getSoapProperties(soapObject, "Items");

		for (final SoapObject item : soapItems)
		    this.items.add(new WSUSUpdate(item));

		this.searchText = KSoapUtil.getString(soapObject, "SearchText");
		// Resolved through KSoapUtil.getEnum against WSUSUpdatePreset, the same enum type that
		// WSUSSearchUpdatesParameters sends as text.
		this.preset = KSoapUtil.getEnum(soapObject, "Preset", WSUSUpdatePreset.class);
		this.hasMoreItems = KSoapUtil.getBoolean(soapObject, "HasMoreItems");
	}

	public ArrayList<WSUSUpdate> getItems ()
	{
		return this.items;
	}

	public WSUSUpdatePreset getPreset ()
	{
		return this.preset;
	}

	public String getSearchText ()
	{
		return this.searchText;
	}

	public boolean isHasMoreItems ()
	{
		return this.hasMoreItems;
	}

	public void setHasMoreItems (boolean value)
	{
		this.hasMoreItems = value;
	}

	public void setItems (ArrayList<WSUSUpdate> value)
	{
		this.items = value;
	}

	public void setPreset (WSUSUpdatePreset value)
	{
		this.preset = value;
	}

	public void setSearchText (String value)
	{
		this.searchText = value;
	}

}
