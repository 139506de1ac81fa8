/*
 * Wraps a SOAP object that lists the systems of a task execution. Each entry under Systems becomes
 * an AutomationTaskExecutionSystem. Two include flags, the IsError flag and ErrorMessage are then
 * read from the same object after the list.
 */
package com.prilatix.data.types.automation;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class AutomationTaskExecutionSystems implements Serializable {
	private static final long serialVersionUID = 1823355294225581919L;
	private ArrayList<AutomationTaskExecutionSystem> Systems;
	/**
	 * IncludeSuccessful and IncludeFailed are only read and stored here, and nothing in this class
	 * filters Systems by them.
	 */
	private boolean IncludeSuccessful;
	private boolean IncludeFailed;
	private boolean IsError;
	private String ErrorMessage;
	
	public AutomationTaskExecutionSystems(SoapObject item) {
		this.Systems = new ArrayList<AutomationTaskExecutionSystem>();

		if(item == null) {
			throw new RuntimeException("Invalid item as automation task execution systems");
		}

		ArrayList<SoapObject> items = KSoapUtil.getSoapProperties(item, "Systems");

		// If any system constructor throws, for example on a null entry, the exception propagates
		// and no object is returned.
		for (SoapObject i : items) {
			this.Systems.add(new AutomationTaskExecutionSystem(i));
		}

		this.IncludeSuccessful = KSoapUtil.getBoolean(item, "IncludeSuccessful");
		this.IncludeFailed = KSoapUtil.getBoolean(item, "IncludeFailed");
		this.IsError = KSoapUtil.getBoolean(item, "IsError");
		this.ErrorMessage = KSoapUtil.getString(item, "ErrorMessage");
	}
	
	public String getErrorMessage() {
		return this.ErrorMessage;
	}
	/**
	 * Returns the live list, and setSystems may replace it with any list, null included.
	 */
	public ArrayList<AutomationTaskExecutionSystem> getSystems() {
		return this.Systems;
	}
	public boolean isError() {
		return this.IsError;
	}
	public boolean isIncludeFailed() {
		return this.IncludeFailed;
	}
	public boolean isIncludeSuccessful() {
		return this.IncludeSuccessful;
	}
	
	public void setError(boolean value) {
		this.IsError = value;
	}
	public void setErrorMessage(String value) {
		this.ErrorMessage = value;
	}
	public void setIncludeFailed(boolean value) {
		this.IncludeFailed = value;
	}
	public void setIncludeSuccessful(boolean value) {
		this.IncludeSuccessful = value;
	}
	public void setSystems(ArrayList<AutomationTaskExecutionSystem> value) {
		this.Systems = value;
	}
}
