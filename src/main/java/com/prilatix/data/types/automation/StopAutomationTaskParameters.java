/*
 * Carries the execution and task ids sent to stop an automation task, exposing them to ksoap2 as
 * two long properties named ExecutionId and TaskId.
 */
package com.prilatix.data.types.automation;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

import java.io.Serializable;
import java.util.Hashtable;

public class StopAutomationTaskParameters implements KvmSerializable, Serializable
{
	private static final long serialVersionUID = 3630297795207956028L;
	
	public long getExecutionId()
	{
		return this.executionId;
	}
	
	public void setExecutionId(long value)
	{
		this.executionId = value;
	}
	public long executionId;
	
	public long getTaskId()
	{
		return this.taskId;
	}
	
	public void setTaskId(long value)
	{
		this.taskId = value;
	}
	public long taskId;
	
	@Override
	public Object getProperty(int location)
	{
		// Indexes 0 and 1 must stay aligned with getPropertyInfo; any other index yields null.
		switch(location)
		{
			case 0:
				return executionId;
			case 1:
				return taskId;
			default:
				return null;
		}
	}
	
	@Override
	public int getPropertyCount()
	{
		// Must equal the number of cases in both switches.
		return 2;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info)
	{
		switch(index)
		{
			case 0:
				info.name = "ExecutionId";
				break;
			case 1:
				info.name = "TaskId";
				break;
		}
		// Set for every index, so an out-of-range index gets type Long with no name.
		info.type = Long.class;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void setProperty(int index, Object arg1)
	{
		//not used
	}
}
