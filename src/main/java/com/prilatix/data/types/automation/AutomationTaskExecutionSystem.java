/*
 * Describes one system within a task execution, read from a SOAP object: its identifier, name,
 * group, description and an execution state kept both as an enum and as text. Its fields are
 * public, and they are also exposed through getters and setters.
 */
package com.prilatix.data.types.automation;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class AutomationTaskExecutionSystem implements Serializable {
	private static final long serialVersionUID = -4365251783734533594L;
	
	/**
	 * Public and mutable, so code can write these fields directly and bypass the setters. The
	 * field names are lower-case, while the SOAP keys read below start with a capital.
	 */
	public String identifier;
	public String name;
	public String group;
	public String description;
	public AutomationTaskSystemExecutionState executionState;
	public String executionStateString;
	
	public AutomationTaskExecutionSystem(SoapObject item) {
		if(item == null) {
			throw new RuntimeException("Invalid item as automation task execution system");
		}

		this.identifier = KSoapUtil.getString(item, "Identifier");
		this.name = KSoapUtil.getString(item, "Name");
		this.group = KSoapUtil.getString(item, "Group");
		this.description = KSoapUtil.getString(item, "Description");
		// Failed is passed to getEnum as the fallback state, as in AutomationTaskExecution.
		this.executionState = KSoapUtil.getEnum(item, "ExecutionState", AutomationTaskSystemExecutionState.class, AutomationTaskSystemExecutionState.Failed);
		this.executionStateString = KSoapUtil.getString(item, "ExecutionStateString");
	}
	
	public String getDescription() {
		return this.description;
	}
	
	public AutomationTaskSystemExecutionState getExecutionState() {
		return this.executionState;
	}
	
	public String getExecutionStateString() {
		return this.executionStateString;
	}
	
	public String getGroup() {
		return this.group;
	}
	
	public String getIdentifier() {
		return this.identifier;
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setDescription(String value) {
		this.description = value;
	}
	
	public void setExecutionState(AutomationTaskSystemExecutionState value) {
		this.executionState = value;
	}
	
	public void setExecutionStateString(String value) {
		this.executionStateString = value;
	}
	
	public void setGroup(String value) {
		this.group = value;
	}
	
	public void setIdentifier(String value) {
		this.identifier = value;
	}
	
	public void setName(String value) {
		this.name = value;
	}
}
