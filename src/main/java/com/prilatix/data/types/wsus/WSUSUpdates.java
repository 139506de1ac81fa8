/*
 * Builds a list of WSUSUpdate objects from a SOAP response, after the WSUSBaseType constructor has
 * read its own part of the item. Each child under Items becomes one WSUSUpdate, in the response's
 * order. totalItems is read from its own element and is not counted from the list. The Parameters
 * element is optional, and parameters stays null when it is missing.
 */
package com.prilatix.data.types.wsus;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;

public class WSUSUpdates extends WSUSBaseType {

	private static final long serialVersionUID = -1960706974364468387L;
	
	/**
	 * Starts empty, so a response with no Items still gives an empty list, not null.
	 */
	private ArrayList<WSUSUpdate> items = new ArrayList<WSUSUpdate>();
	private int totalItems;
	private WSUSUpdateListParameters parameters;

	public WSUSUpdates(SoapObject item)	{
		super(item);
		
		ArrayList<SoapObject> itemsSoap = KSoapUtil.getSoapProperties(item, "Items");
		for (SoapObject soap : itemsSoap) {
			items.add(new WSUSUpdate(soap));
		}
		totalItems = KSoapUtil.getInt(item, "TotalItems");
		SoapObject parametersSoap = KSoapUtil.getSoapObject(item, "Parameters");
		// KSoapUtil.getSoapObject can give null here, so the guard stops the null-check in
		// WSUSUpdateListParameters from throwing.
		if(parametersSoap!=null){
			parameters = new WSUSUpdateListParameters(parametersSoap);
		}
	}

	public ArrayList<WSUSUpdate> getItems() {
		return items;
	}

	public WSUSUpdateListParameters getParameters() {
		return parameters;
	}

	public int getTotalItems() {
		return totalItems;
	}

	/**
	 * Replaces the list reference itself, so later changes to the caller's list show here.
	 */
	public void setItems(ArrayList<WSUSUpdate> items) {
		this.items = items;
	}

	public void setParameters(WSUSUpdateListParameters parameters) {
		this.parameters = parameters;
	}

	public void setTotalItems(int totalItems) {
		this.totalItems = totalItems;
	}
}
