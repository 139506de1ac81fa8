/*
 * Maps one workflow execution SOAP node onto a new WorkflowExecution bean, copying nine properties
 * through their setters; the class keeps no state between calls.
 */
package com.prilatix.data.types.workflow;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import app.converters.Converter;

public class ToWorkflowExecution implements Converter {

	@Override
	public Object convert(Object source) {
		// The cast makes Java pick the SoapObject overload below rather than call this method
		// again. A source that is not a SoapObject throws ClassCastException.
		return convert((SoapObject)source);
	}

	public WorkflowExecution convert(SoapObject soapobj) {
		WorkflowExecution result = new WorkflowExecution();
		result.setWorkflowId(KSoapUtil.getLong(soapobj, "WorkflowId"));
		result.setWorkflowName(KSoapUtil.getString(soapobj, "WorkflowName"));
		result.setSystemName(KSoapUtil.getString(soapobj, "SystemName"));
		result.setTriggerName(KSoapUtil.getString(soapobj, "TriggerName"));
		result.setTriggerDisplayName(KSoapUtil.getString(soapobj, "TriggerDisplayName"));
		// The status is stored as the raw integer from the element; this converter gives its
		// values no meaning.
		result.setExecutionStatus(KSoapUtil.getInt(soapobj, "WorkflowExecutionStatus"));
    	result.setCreatedDate(KSoapUtil.getDate(soapobj, "CreatedDate"));
    	result.setCompletedDate(KSoapUtil.getDate(soapobj, "CompletedDate"));
		result.setExecutionId(KSoapUtil.getLong(soapobj, "ExecutionId"));
		return result;
	}
}
