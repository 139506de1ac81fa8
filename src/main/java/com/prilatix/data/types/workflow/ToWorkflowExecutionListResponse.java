/*
 * Converts a list response node into a GetWorkflowExecutionListResponse. Each child under
 * "WorkflowExecutionList" becomes a WorkflowExecution through one shared converter, and the error
 * flag and message are copied alongside.
 */
package com.prilatix.data.types.workflow;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

import app.converters.Converter;

public class ToWorkflowExecutionListResponse implements Converter {

	/**
	 * ToWorkflowExecution has no fields, so one instance serves every item and every call.
	 */
	private final ToWorkflowExecution converter = new ToWorkflowExecution();

	/**
	 * Builds a new list on each call, keeping the order in which getSoapProperties returns the
	 * children.
	 */
	private List<WorkflowExecution> getExecutions(SoapObject soapobj) {
		List<WorkflowExecution> result = new ArrayList<>();
		ArrayList<SoapObject> soapobjs = KSoapUtil.getSoapProperties(soapobj, "WorkflowExecutionList");
		for (SoapObject soap : soapobjs) {
			result.add(converter.convert(soap));
		}
		return result;
	}

	@Override
	public Object convert(Object source) {
		return convert((SoapObject) source);
	}

	public GetWorkflowExecutionListResponse convert(SoapObject source) {
		GetWorkflowExecutionListResponse result = new GetWorkflowExecutionListResponse();
    	// Items are converted before the error fields are read, so an exception from any item
    	// stops the whole response, even when IsError is set.
    	result.setItems(getExecutions(source));
    	result.setError(KSoapUtil.getBoolean(source, "IsError"));
    	result.setErrorMessage(KSoapUtil.getString(source, "ErrorMessage"));
    	return result;
	}
}
