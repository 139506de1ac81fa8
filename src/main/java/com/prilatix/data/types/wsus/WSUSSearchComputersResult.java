/*
 * One page of a computer search parsed from a SoapObject. Elements under "Items" become
 * WSUSComputer objects in the order returned. "SearchText" and "HasMoreItems" are read after them.
 */
package com.prilatix.data.types.wsus;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;

public class WSUSSearchComputersResult extends WSUSBaseType {

	private static final long serialVersionUID = -1270370954242733864L;

	private boolean hasMoreItems;
	/**
	 * Starts empty, so an empty search gives an empty list rather than null. getItems returns this
	 * live list.
	 */
	private ArrayList<WSUSComputer> items = new ArrayList<WSUSComputer>();
	private String searchText;
	
	public WSUSSearchComputersResult (SoapObject soapObject)
	{
		super(soapObject);
		
		ArrayList<SoapObject> soapItems = KSoapUtil.getSoapProperties(soapObject, "Items");
		
		for (final SoapObject item : soapItems)
			this.items.add(new WSUSComputer(item));
		
		this.searchText = KSoapUtil.getString(soapObject, "SearchText");
		// Read through KSoapUtil.getBoolean into the primitive field, which defaults to false
		// before the read.
		this.hasMoreItems = KSoapUtil.getBoolean(soapObject, "HasMoreItems");
	}

	public ArrayList<WSUSComputer> getItems ()
	{
		return this.items;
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

	public void setItems (ArrayList<WSUSComputer> value)
	{
		this.items = value;
	}

	public void setSearchText (String value)
	{
		this.searchText = value;
	}
}
