/*
 * Holds the status summary of Windows backups from one response: whether backup is enabled, the
 * error state and message, scheduled and past backup times, the stored version count, progress and
 * an operation status text. The constructor is the only place that reads the SOAP node. Every
 * value is copied once, and later changes go only through the setters.
 */
package com.prilatix.data.types.win;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class WinBackupOverview implements Serializable {

	private static final long serialVersionUID = -8130115632818473354L;

	private boolean isEnabled;
	private boolean isError;
	private String errorMessage;  

	private Date nextBackupTime;
	/**
	 * Boxed Integer, unlike the int job count, so it can hold null when getInteger yields null;
	 * callers must check before unboxing.
	 */
	private Integer numberOfBackupVersions;
	private Date lastSuccessfulBackupTime;
	private Date lastBackupTime;
	private boolean backupInProgress;
	private String currentOperationStatusString;
    /**
     * A plain int, so callers always get a number, never null.
     */
    private int backupJobCount;

    public WinBackupOverview(SoapObject backupOverview) {
    	// A null node throws at once, before any field is set, so a null node never produces a
    	// partly filled overview.
    	if (backupOverview == null) {
    		throw new RuntimeException("Invalid item as win backup overview");
    	}
    	// Each read is independent of the others, so their order here does not matter; a missing
    	// element affects only its own field.
    	this.isEnabled = KSoapUtil.getBoolean(backupOverview, "IsEnabled");
    	this.isError = KSoapUtil.getBoolean(backupOverview, "IsError");
    	this.errorMessage = KSoapUtil.getString(backupOverview, "ErrorMessage");
    	this.nextBackupTime = KSoapUtil.getIsoDate(backupOverview, "NextBackupTime");
    	this.numberOfBackupVersions = KSoapUtil.getInteger(backupOverview, "NumberOfBackupVersions");
    	// The last successful time and the last attempt time come from separate elements, and
    	// nothing here checks that they agree.
    	this.lastSuccessfulBackupTime = KSoapUtil.getIsoDate(backupOverview, "LastSuccessfulBackupTime");
    	this.lastBackupTime = KSoapUtil.getIsoDate(backupOverview, "LastBackupTime");
    	this.backupInProgress = KSoapUtil.getBoolean(backupOverview, "BackupInProgress");
    	this.currentOperationStatusString = KSoapUtil.getString(backupOverview, "CurrentOperationStatusString");
    	// Passes an explicit 0 as the third argument to getInt, unlike the two-argument int reads
    	// in the workflow converters. The value is stored through the setter rather than the
    	// field, so any logic later added to setBackupJobCount also runs during construction.
    	this.setBackupJobCount(KSoapUtil.getInt(backupOverview, "BackupJobCount", 0));
    }

	public int getBackupJobCount() {
		return this.backupJobCount;
	}

	public String getCurrentOperationStatusString() {
		return this.currentOperationStatusString;
	}

	public String getErrorMessage() {
		return this.errorMessage;
	}

	public Date getLastBackupTime() {
		return this.lastBackupTime;
	}

	public Date getLastSuccessfulBackupTime() {
		return this.lastSuccessfulBackupTime;
	}

	public Date getNextBackupTime() {
		return this.nextBackupTime;
	}

	/**
	 * May return null; see the field.
	 */
	public Integer getNumberOfBackupVersions() {
		return this.numberOfBackupVersions;
	}

	public boolean isBackupInProgress() {
		return this.backupInProgress;
	}

	public boolean isEnabled() {
		return this.isEnabled;
	}

	public boolean isError() {
		return this.isError;
	}

	public void setBackupInProgress(boolean backupInProgress) {
		this.backupInProgress = backupInProgress;
	}

	public void setBackupJobCount(int backupJobCount) {
		this.backupJobCount = backupJobCount;
	}

	public void setCurrentOperationStatusString(String currentOperationStatusString) {
		this.currentOperationStatusString = currentOperationStatusString;
	}

	public void setEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
	}

	public void setError(boolean isError) {
		this.isError = isError;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setLastBackupTime(Date lastBackupTime) {
		this.lastBackupTime = lastBackupTime;
	}

	public void setLastSuccessfulBackupTime(Date lastSuccessfulBackupTime) {
		this.lastSuccessfulBackupTime = lastSuccessfulBackupTime;
	}

	public void setNextBackupTime(Date nextBackupTime) {
		this.nextBackupTime = nextBackupTime;
	}

	public void setNumberOfBackupVersions(Integer numberOfBackupVersions) {
		this.numberOfBackupVersions = numberOfBackupVersions;
	}
}
