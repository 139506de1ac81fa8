/*
 * Holds a list of automation tasks with an error flag and message, either built empty by the
 * no-argument constructor and filled through setters, or read from a SoapObject response.
 */
package com.prilatix.data.types.automation;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class AutomationTasks implements Serializable
{
	private static final long serialVersionUID = -2203438450833772346L;
	
	/**
	 * Leaves items as an empty list, isError false and errorMessage null.
	 */
	public AutomationTasks()
	{
	}
	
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
    
    public ArrayList<AutomationTask> getItems()
    {
    	return items;
    }
    
    public void setItems(ArrayList<AutomationTask> items)
    {
    	this.items = items;
    }
    private ArrayList<AutomationTask> items = new ArrayList<AutomationTask>();
    
	public AutomationTasks(SoapObject item)
	{
		if (item == null)
		{
			throw new RuntimeException("Invalid item as automation tasks");
		}
		
		// Each child SoapObject under Items becomes one AutomationTask, appended in the order
		// KSoapUtil returns them; a null item has already been rejected by this point.
		for (SoapObject val : KSoapUtil.getSoapProperties(item, "Items"))
			this.items.add(new AutomationTask(val));
		this.isError = KSoapUtil.getBoolean(item, "IsError");
		this.errorMessage = KSoapUtil.getString(item, "ErrorMessage");
	}
}
