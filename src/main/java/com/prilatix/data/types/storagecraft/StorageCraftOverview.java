/*
 * Holds a summary of backup data read from a SOAP object: whether backup jobs and backup history
 * exist, the agent version as an int, and an error flag with its message. Getters and setters
 * expose each field.
 */
package com.prilatix.data.types.storagecraft;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class StorageCraftOverview implements Serializable
{
	private static final long serialVersionUID = 1865360548907099380L;
	private boolean hasBackupJobs;
	private boolean hasBackupHistory;
	private int agentVersion;
	private boolean isError;
    private String errorMessage;
    
    public StorageCraftOverview(final SoapObject obj)
    {
        // A null object throws before any field is read.
        if (obj == null)
            throw new RuntimeException("Invalid item as StorageCraft Overview");
 
        hasBackupJobs = KSoapUtil.getBoolean(obj, "HasBackupJobs");
        hasBackupHistory = KSoapUtil.getBoolean(obj, "HasBackupHistory");
        // The agent version is a primitive int, so it can be compared numerically and never holds
        // null.
        agentVersion = KSoapUtil.getInt(obj, "AgentVersion");
        isError = KSoapUtil.getBoolean(obj, "IsError");
        errorMessage = KSoapUtil.getString(obj, "ErrorMessage");
    }

	public int getAgentVersion() {
		return agentVersion;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public boolean isError() {
		return isError;
	}

	public boolean isHasBackupHistory() {
		return hasBackupHistory;
	}

	public boolean isHasBackupJobs() {
		return hasBackupJobs;
	}

	public void setAgentVersion(int agentVersion) {
		this.agentVersion = agentVersion;
	}

	/**
	 * Sets isError; the matching getter is isError().
	 */
	public void setError(boolean isError) {
		this.isError = isError;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setHasBackupHistory(boolean hasBackupHistory) {
		this.hasBackupHistory = hasBackupHistory;
	}

	public void setHasBackupJobs(boolean hasBackupJobs) {
		this.hasBackupJobs = hasBackupJobs;
	}
}
