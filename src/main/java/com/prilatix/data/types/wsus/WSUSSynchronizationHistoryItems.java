/*
 * Turns a SOAP response into one page of synchronization history: the base type reads the same
 * object first, then each child under "Items" becomes a WSUSSynchronizationHistoryItem, and the
 * "PaginationKeyUsed" string is kept alongside the list.
 */
package com.prilatix.data.types.wsus;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;

/**
 * Type representing WSUS synchronization history items
 */
public class WSUSSynchronizationHistoryItems extends WSUSBaseType
{
	private static final long serialVersionUID = -3354780492080619255L;

	private ArrayList<WSUSSynchronizationHistoryItem> items = new ArrayList<WSUSSynchronizationHistoryItem>();

	private String paginationKeyUsed;

	public WSUSSynchronizationHistoryItems(SoapObject item)
	{
		super(item);

		ArrayList<SoapObject> objects = KSoapUtil.getSoapProperties(item, "Items");
		// Children are added in the order the response lists them; a null child would make the
		// item constructor throw and stop the whole page from being built.
		for (SoapObject object : objects)
        {
	        this.items.add(new WSUSSynchronizationHistoryItem(object));
        }
		
		this.paginationKeyUsed = KSoapUtil.getString(item, "PaginationKeyUsed");
	}

	/**
	 * @return the items
	 */
	public ArrayList<WSUSSynchronizationHistoryItem> getItems()
	{
		// Returns the live list, not a copy, so callers that change it change this object.
		return items;
	}

	/**
	 * @return the paginationKeyUsed
	 */
	public String getPaginationKeyUsed()
	{
		return paginationKeyUsed;
	}

	/**
	 * @param items
	 *        the items to set
	 */
	public void setItems(ArrayList<WSUSSynchronizationHistoryItem> items)
	{
		this.items = items;
	}

	/**
	 * @param paginationKeyUsed
	 *        the paginationKeyUsed to set
	 */
	public void setPaginationKeyUsed(String paginationKeyUsed)
	{
		this.paginationKeyUsed = paginationKeyUsed;
	}

}
