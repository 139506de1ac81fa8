/*
 * Holds one run of an automation task as read from a SOAP object, with identifiers, a system
 * count, timing and an execution state kept both as an enum and as text.
 * AutomationTaskExecutionDetails reuses this constructor through super before adding its own
 * fields.
 */
package com.prilatix.data.types.automation;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class AutomationTaskExecution implements Serializable {
	private static final long serialVersionUID = 3020639486041038873L;
	private long Id;
	private long TaskId;
	private long SystemCount;
	private Date StartTime;
	private Date EndTime;
	private String Duration;
	private AutomationTaskHistoryState ExecutionState;
	private String ExecutionStateString;
	
	public AutomationTaskExecution(SoapObject item) {
		// A null item throws before any field is touched, which also stops the details subclass,
		// since that subclass calls this constructor first.
		if(item == null) {
			throw new RuntimeException("Invalid item as automation task execution");
		}

		this.Id = KSoapUtil.getLong(item, "Id");
		this.TaskId = KSoapUtil.getLong(item, "TaskId");
		this.SystemCount = KSoapUtil.getLong(item, "SystemCount");
		// Both times go through getIsoDate. The duration below is read as a plain string and is
		// not derived from them here.
		this.StartTime = KSoapUtil.getIsoDate(item, "StartTime");
		this.EndTime = KSoapUtil.getIsoDate(item, "EndTime");
		this.Duration = KSoapUtil.getString(item, "Duration");
		// Failed is the fallback handed to getEnum here, unlike the Idle and None fallbacks used
		// by AutomationTask.
		this.ExecutionState = KSoapUtil.getEnum(item, "ExecutionState", AutomationTaskHistoryState.class, AutomationTaskHistoryState.Failed);
		this.ExecutionStateString = KSoapUtil.getString(item, "ExecutionStateString");
	}
	
	public String getDuration() {
		return this.Duration;
	}
	public Date getEndTime() {
		return this.EndTime;
	}
	public AutomationTaskHistoryState getExecutionState() {
		return this.ExecutionState;
	}
	public String getExecutionStateString() {
		return this.ExecutionStateString;
	}
	public long getId() {
		return this.Id;
	}
	public Date getStartTime() {
		return this.StartTime;
	}
	public long getSystemCount() {
		return this.SystemCount;
	}
	public long getTaskId() {
		return this.TaskId;
	}
	
	public void setDuration(String value) {
		this.Duration = value;
	}
	public void setEndTime(Date value) {
		this.EndTime = value;
	}
	public void setExecutionState(AutomationTaskHistoryState value) {
		this.ExecutionState = value;
	}
	public void setExecutionStateString(String value) {
		this.ExecutionStateString = value;
	}
	public void setId(long value) {
		this.Id = value;
	}
	public void setStartTime(Date value) {
		this.StartTime = value;
	}
	public void setSystemCount(long value) {
		this.SystemCount = value;
	}
	public void setTaskId(long value) {
		this.TaskId = value;
	}
}
