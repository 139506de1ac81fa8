/*
 * Extends a task execution with counts of systems that succeeded and failed, plus an error flag
 * and message, all read by key from the same SOAP object after the base fields.
 */
package com.prilatix.data.types.automation;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

public class AutomationTaskExecutionDetails extends AutomationTaskExecution {
	private static final long serialVersionUID = 1897038806970704986L;
	private long SuccessfulSystemCount;
	private long FailedSystemCount;
	private boolean IsError;
	private String ErrorMessage;
	
	public AutomationTaskExecutionDetails(SoapObject item) {
		// Must be first, so the base constructor rejects a null item and reads the shared fields
		// before the check below.
		super(item);

		if(item == null) {
			throw new RuntimeException("Invalid item as automation task execution details");
		}

		// The two counts are read independently, and nothing here checks that they add up to
		// SystemCount.
		this.SuccessfulSystemCount = KSoapUtil.getLong(item, "SuccessfulSystemCount");
		this.FailedSystemCount = KSoapUtil.getLong(item, "FailedSystemCount");
		this.IsError = KSoapUtil.getBoolean(item, "IsError");
		this.ErrorMessage = KSoapUtil.getString(item, "ErrorMessage");
	}
	
	public String getErrorMessage() {
		return this.ErrorMessage;
	}
	public long getFailedSystemCount() {
		return this.FailedSystemCount;
	}
	public long getSuccessfulSystemCount() {
		return this.SuccessfulSystemCount;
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
	public void setFailedSystemCount(long value) {
		this.FailedSystemCount = value;
	}
	public void setSuccessfulSystemCount(long value) {
		this.SuccessfulSystemCount = value;
	}
}
