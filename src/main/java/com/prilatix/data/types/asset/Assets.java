/*
 * Turns a SOAP object into a serializable list of AssetItem objects, one per entry under its Items
 * property, and logs each raw entry at debug level as it goes.
 */
package com.prilatix.data.types.asset;

import android.util.Log;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class Assets implements Serializable {
	private static final long serialVersionUID = -1610523443461824027L;	
	private ArrayList<AssetItem> items = new ArrayList<AssetItem>();
	
	public Assets(SoapObject item) {
		if(item == null)
			throw new RuntimeException("Invalid item as assets");

		// Entries keep the order that getSoapProperties returns, and one AssetItem is built for
		// each.
		ArrayList<SoapObject> list = KSoapUtil.getSoapProperties(item, "Items");

		for (SoapObject si : list) {
            Log.d("assetDeb", "assetInfo "+si);
			this.items.add(new AssetItem(si));
		}
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<AssetItem> getItems() {
		return this.items;
	}
	
	public void setItems(ArrayList<AssetItem> items) {
		this.items = items;
	}
}
