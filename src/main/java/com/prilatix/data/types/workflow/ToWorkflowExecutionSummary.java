/*
 * Builds a WorkflowExecutionSummary from a summary node in three steps: it copies the scalar
 * fields first, then converts every node under "ExecutionSteps" with one shared step converter,
 * and reads the error flag and message last. Each call gets its own new step list.
 */
package com.prilatix.data.types.workflow;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

import app.converters.Converter;

public class ToWorkflowExecutionSummary implements Converter {

	/**
	 * ToWorkflowExecutionStep has no fields, so reusing one instance across steps and calls
	 * carries nothing over.
	 */
	private final ToWorkflowExecutionStep converter = new ToWorkflowExecutionStep();

	/**
	 * Keeps the order in which getSoapProperties yields the children. A step that fails to convert
	 * aborts the whole summary rather than being skipped.
	 */
	private List<WorkflowExecutionStep> getSteps(SoapObject soapobj) {
		List<WorkflowExecutionStep> result = new ArrayList<>();
		ArrayList<SoapObject> soapobjs = KSoapUtil.getSoapProperties(soapobj, "ExecutionSteps");
		for (SoapObject soap : soapobjs) {
			result.add(converter.convert(soap));
		}
		return result;
	}

	@Override
	public Object convert(Object source) {
		// The cast selects the SoapObject overload; any other source type throws
		// ClassCastException.
		return convert((SoapObject) source);
	}

	public WorkflowExecutionSummary convert(SoapObject source) {
		WorkflowExecutionSummary result = new WorkflowExecutionSummary();
		result.setName(KSoapUtil.getString(source, "Name"));
		result.setDescription(KSoapUtil.getString(source, "Description"));
		result.setSystemName(KSoapUtil.getString(source, "SystemName"));
    	result.setCreatedDate(KSoapUtil.getDate(source, "CreatedDate"));
    	result.setCompletedDate(KSoapUtil.getDate(source, "CompletedDate"));
		// Status stays a raw int, as in the step and execution converters.
		result.setStatus(KSoapUtil.getInt(source, "Status"));
		result.setSteps(getSteps(source));
    	result.setError(KSoapUtil.getBoolean(source, "IsError"));
    	result.setErrorMessage(KSoapUtil.getString(source, "ErrorMessage"));
    	return result;
	}
}
