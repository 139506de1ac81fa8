/*
 * Wraps the list of backup jobs returned by the service. The constructor reads the error flag and
 * message, then turns each child under "Jobs" into a WinBackupJob, in the order the helper returns
 * them.
 */
package com.prilatix.data.types.win;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class WinBackupJobs implements Serializable {

	private static final long serialVersionUID = 2610475775224119029L;
	private boolean error;
	private String errorMessage;
	/**
	 * Starts as an empty list, so getJobs returns an empty list rather than null when nothing is
	 * added, unless setJobs later stores null.
	 */
	private ArrayList<WinBackupJob> jobs = new ArrayList<WinBackupJob>();

    public WinBackupJobs(SoapObject winBackupJobs) {
    	if (winBackupJobs == null) {
    		throw new RuntimeException("Invalid item as reports");	
    	}
    	this.error = KSoapUtil.getBoolean(winBackupJobs, "IsError");
    	this.errorMessage = KSoapUtil.getString(winBackupJobs, "ErrorMessage");

    	// This local list shadows the field. Each child goes through the WinBackupJob constructor,
    	// so a null child aborts the whole construction.
    	ArrayList<SoapObject> jobs = KSoapUtil.getSoapProperties(winBackupJobs, "Jobs");
    	for (SoapObject job : jobs) {
	        this.jobs.add(new WinBackupJob(job));
	    }
    }

	public String getErrorMessage() {
		return this.errorMessage;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it show in this object.
	 */
	public ArrayList<WinBackupJob> getJobs() {
		return this.jobs;
	}

	public boolean isError() {
		return this.error;
	}

	public void setError(boolean isError) {
		this.error = isError;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setJobs(ArrayList<WinBackupJob> jobs) {
		this.jobs = jobs;
	}
}
