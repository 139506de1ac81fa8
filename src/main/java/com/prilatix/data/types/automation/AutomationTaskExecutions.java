/*
 * Holds the result of fetching automation task executions from a SOAP service: a list of
 * executions plus an error flag and message, all filled by the SoapObject constructor and open to
 * change through the setters afterwards.
 */
package com.prilatix.data.types.automation;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class AutomationTaskExecutions implements Serializable
{
	private static final long serialVersionUID = -206190419776293516L;
	
    public boolean isError()
    {
    	return isError;
    }
    
    public void setError(boolean isError)
    {
    	this.isError = isError;
    }
    private boolean isError;
    
    public String getErrorMessage()
    {
    	return errorMessage;
    }
    
    public void setErrorMessage(String errorMessage)
    {
    	this.errorMessage = errorMessage;
    }
    private String errorMessage;
	
    public ArrayList<AutomationTaskExecution> getExecutions()
    {
    	return executions;
    }
    
    public void setExecutions(ArrayList<AutomationTaskExecution> executions)
    {
    	this.executions = executions;
    }
    /**
     * Initialised at declaration so the constructor can append to it; a response with no
     * Executions children leaves it empty rather than null.
     */
    private ArrayList<AutomationTaskExecution> executions = new ArrayList<AutomationTaskExecution>();
    
	public AutomationTaskExecutions(SoapObject item)
	{
		// A null response fails fast instead of yielding an empty result.
		if (item == null)
		{
			throw new RuntimeException("Invalid item as automation task executions");
		}
		
		for (SoapObject val : KSoapUtil.getSoapProperties(item, "Executions"))
			this.executions.add(new AutomationTaskExecution(val));
		this.isError = KSoapUtil.getBoolean(item, "IsError");
		this.errorMessage = KSoapUtil.getString(item, "ErrorMessage");
	}
}
