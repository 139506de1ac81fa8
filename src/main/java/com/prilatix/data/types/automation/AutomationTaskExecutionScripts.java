/*
 * Wraps a SOAP object that lists the scripts of a task execution. Each entry under Scripts becomes
 * an AutomationTaskExecutionScript, and the IsError flag and ErrorMessage are read after the list.
 */
package com.prilatix.data.types.automation;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class AutomationTaskExecutionScripts implements Serializable {
	private static final long serialVersionUID = 7944736236207257218L;
	private ArrayList<AutomationTaskExecutionScript> Scripts;
	private boolean IsError;
	private String ErrorMessage;
	
	public AutomationTaskExecutionScripts(SoapObject item) {
		this.Scripts = new ArrayList<AutomationTaskExecutionScript>();

		if(item == null) {
			throw new RuntimeException("Invalid item as automation task execution scripts");
		}

		ArrayList<SoapObject> items = KSoapUtil.getSoapProperties(item, "Scripts");

		// Entries keep the order getSoapProperties yields. If any script constructor throws, the
		// exception propagates and no object is returned.
		for (SoapObject i : items) {
			this.Scripts.add(new AutomationTaskExecutionScript(i));
		}

		this.IsError = KSoapUtil.getBoolean(item, "IsError");
		this.ErrorMessage = KSoapUtil.getString(item, "ErrorMessage");
	}
	
	public String getErrorMessage() {
		return this.ErrorMessage;
	}
	/**
	 * Returns the live list, not a copy, and setScripts may replace it with any list, null
	 * included.
	 */
	public ArrayList<AutomationTaskExecutionScript> getScripts() {
		return this.Scripts;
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
	public void setScripts(ArrayList<AutomationTaskExecutionScript> value) {
		this.Scripts = value;
	}
}
