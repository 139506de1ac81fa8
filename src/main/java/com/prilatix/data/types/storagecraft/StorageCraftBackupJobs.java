/*
 * Holds a list of backup jobs read from a SOAP object, with the filter the list reports and an
 * error flag and message. The constructor wraps each child under Jobs as a backup job, in the
 * order returned, then reads the scalar fields. Getters and setters expose or replace them.
 */
package com.prilatix.data.types.storagecraft;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class StorageCraftBackupJobs implements Serializable
{
    private static final long serialVersionUID = -8932935040545812361L;
    /**
     * Starts empty so the constructor can append to it directly.
     */
    private ArrayList<StorageCraftBackupJob> jobs = new ArrayList<StorageCraftBackupJob>();
    private StorageCraftBackupJobFilter filterUsed;
    private boolean isError;
    private String errorMessage;
    
    public StorageCraftBackupJobs(final SoapObject obj)
    {
        if (obj == null) {
            throw new RuntimeException("Invalid item as StorageCraft Jobs");
        }
 
        // Each child is built by the job constructor, so one bad entry throws and no list is
        // returned.
        for(SoapObject soapJob : KSoapUtil.getSoapProperties(obj, "Jobs")) {
            jobs.add(new StorageCraftBackupJob(soapJob));
        }

        // The filter value is read from the State property, with NoFilter given to getEnum as the
        // default.
        filterUsed = KSoapUtil.getEnum(obj, "State", StorageCraftBackupJobFilter.class, StorageCraftBackupJobFilter.NoFilter);
        isError = KSoapUtil.getBoolean(obj, "IsError");
        errorMessage = KSoapUtil.getString(obj, "ErrorMessage");
    }

	public String getErrorMessage() {
		return errorMessage;
	}

	public StorageCraftBackupJobFilter getFilterUsed() {
		return filterUsed;
	}

	/**
	 * Returns the held list itself, not a copy, so caller changes alter this object.
	 */
	public ArrayList<StorageCraftBackupJob> getJobs() {
		return jobs;
	}

	public boolean isError() {
		return isError;
	}

	public void setError(boolean isError) {
		this.isError = isError;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setFilterUsed(StorageCraftBackupJobFilter filterUsed) {
		this.filterUsed = filterUsed;
	}

	public void setJobs(ArrayList<StorageCraftBackupJob> jobs) {
		this.jobs = jobs;
	}
}
