/*
 * Wraps a SOAP object that lists ad-hoc scripts. Each entry under Items becomes an
 * AutomationAdHocScript, and the IsError flag and ErrorMessage are read after the list.
 */
package com.prilatix.data.types.automation;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class AutomationAdHocScriptEntries implements Serializable {
	private static final long serialVersionUID = -7518783115968130201L;
	private ArrayList<AutomationAdHocScript> Items;
	private boolean IsError;
	private String ErrorMessage;
	
	public AutomationAdHocScriptEntries(SoapObject item) {
		this.Items = new ArrayList<AutomationAdHocScript>();

		if(item == null) {
			throw new RuntimeException("Invalid item as automation ad-hoc script entries");
		}

		ArrayList<SoapObject> items = KSoapUtil.getSoapProperties(item, "Items");

		// Each entry goes through AutomationAdHocScript's constructor, which throws on a null
		// entry, and that exception leaves this constructor too.
		for (SoapObject i : items) {
			this.Items.add(new AutomationAdHocScript(i));
		}

		this.IsError = KSoapUtil.getBoolean(item, "IsError");
		this.ErrorMessage = KSoapUtil.getString(item, "ErrorMessage");
	}
	
	public String getErrorMessage() {
		return this.ErrorMessage;
	}
	
	/**
	 * Returns the live list, and setItems can replace it with any list, null included.
	 */
	public ArrayList<AutomationAdHocScript> getItems() {
		return this.Items;
	}
	
	public boolean isError() {
		return this.IsError;
	}
	
	public void setError(boolean value) {
		this.IsError = value;
	}
	
	public void setErrorMessage(String value) {
		this.ErrorMessage = value;
	}
	
	public void setItems(ArrayList<AutomationAdHocScript> value) {
		this.Items = value;
	}
}
