/*
 * Holds a named group of key/value entries read from a SOAP object: the "Name" text and the
 * "Items" children, which are wrapped in a KeyValuePairList. The list stays null when
 * getSoapProperties returns null for "Items", so callers of getList must handle null.
 */
package com.prilatix.data.types.antivirus;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.KeyValuePairList;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class AntivirusOverview implements Serializable {

	/**
	 * Fixed so that serialized overviews stay readable after compatible edits to the class.
	 */
	private static final long serialVersionUID = 1185018167845415243L;

	private String name;
	private KeyValuePairList list;

	public AntivirusOverview(SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item as antivirus overview");
		}

		name = KSoapUtil.getString(item, "Name");
		
		ArrayList<SoapObject> overview = KSoapUtil.getSoapProperties(item, "Items");
		// The list is only built when "Items" is present; an empty result still produces an empty
		// KeyValuePairList rather than null.
		if (overview != null) {
			list = new KeyValuePairList(overview);
		}
	}

	public KeyValuePairList getList() {
		return list;
	}

	public String getName() {
		return name;
	}

	public void setList(KeyValuePairList list) {
		this.list = list;
	}

	public void setName(String name) {
		this.name = name;
	}

}
