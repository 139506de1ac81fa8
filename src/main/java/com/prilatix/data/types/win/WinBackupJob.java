/*
 * Builds a serializable record of one Windows backup job from a SOAP response node. The
 * constructor copies seven named properties into fields once. After that, the getters and setters
 * only read and replace those fields and have no further link to the SOAP data.
 */
package com.prilatix.data.types.win;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class WinBackupJob implements Serializable {

	/**
	 * Fixed id for Java serialization; changing it makes instances serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -7369900759654303314L;

	private String jobType;
	private Date startTime;
	private Date endTime;
	private String jobState;
	private String currentOperation;
	private String errorDescription;
	private boolean isSuccessful;

    /**
     * Each property is read by its exact SOAP element name, so a renamed element on the service
     * side changes what lands in the matching field. Both times go through the ISO date helper,
     * not the plain getDate used by the workflow converters.
     */
    public WinBackupJob(SoapObject backupOverview) {
    	// A null node is rejected with an unchecked exception before any field is read, so no job
    	// is ever built from a null node.
    	if (backupOverview == null) {
    		throw new RuntimeException("Invalid item as win backup job");
    	}

    	this.jobType = KSoapUtil.getString(backupOverview, "JobType");
    	this.startTime = KSoapUtil.getIsoDate(backupOverview, "StartTime");
    	this.endTime = KSoapUtil.getIsoDate(backupOverview, "EndTime");
    	this.jobState = KSoapUtil.getString(backupOverview, "JobState");
    	this.currentOperation = KSoapUtil.getString(backupOverview, "CurrentOperation");
    	this.errorDescription = KSoapUtil.getString(backupOverview, "ErrorDescription");
    	this.isSuccessful = KSoapUtil.getBoolean(backupOverview, "IsSuccessful");
	}

	public String getCurrentOperation() {
		return this.currentOperation;
	}

	public Date getEndTime() {
		return this.endTime;
	}

	public String getErrorDescription() {
		return this.errorDescription;
	}

	public String getJobState() {
		return this.jobState;
	}

	public String getJobType() {
		return this.jobType;
	}

	public Date getStartTime() {
		return this.startTime;
	}

	public boolean isSuccessful() {
		return this.isSuccessful;
	}

	public void setCurrentOperation(String currentOperation) {
		this.currentOperation = currentOperation;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	public void setJobState(String jobState) {
		this.jobState = jobState;
	}

	public void setJobType(String jobType) {
		this.jobType = jobType;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public void setSuccessful(boolean isSuccessful) {
		this.isSuccessful = isSuccessful;
	}
}
