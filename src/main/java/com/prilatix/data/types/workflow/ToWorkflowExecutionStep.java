/*
 * Maps one workflow step node to a new WorkflowExecutionStep: title, description, numeric type and
 * status, subtype text, outcome flag and two dates.
 */
package com.prilatix.data.types.workflow;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import app.converters.Converter;

public class ToWorkflowExecutionStep implements Converter {

	@Override
	public Object convert(Object source) {
		// The cast selects the SoapObject overload; any other source type throws
		// ClassCastException.
		return convert((SoapObject)source);
	}

	public WorkflowExecutionStep convert(SoapObject soapobj) {
		WorkflowExecutionStep result = new WorkflowExecutionStep();
    	result.setTitle(KSoapUtil.getString(soapobj, "Title"));
    	result.setDescription(KSoapUtil.getString(soapobj, "Description"));
    	result.setType(KSoapUtil.getInt(soapobj, "Type"));
    	// The element name is spelled "SubType" with a capital T while the setter is setSubtype;
    	// the lookup string must match the service, not the Java name.
    	result.setSubtype(KSoapUtil.getString(soapobj, "SubType"));
    	result.setStatus(KSoapUtil.getInt(soapobj, "Status"));
    	result.setOutcome(KSoapUtil.getBoolean(soapobj, "Outcome"));
    	result.setCompletedDate(KSoapUtil.getDate(soapobj, "CompletedDate"));
    	result.setCreatedDate(KSoapUtil.getDate(soapobj, "CreatedDate"));
    	return result;
	}
}
