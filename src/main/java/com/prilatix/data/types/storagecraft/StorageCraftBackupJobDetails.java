/*
 * Extends the basic backup job with its full details read from the same SOAP object. These cover
 * the comment, destination, next run time, encryption, compression, schedule and retention
 * settings, IO throttle, and a history flag. They also include five flags for which job commands
 * are allowed, plus an error flag with its message. The superclass constructor runs first on the
 * object; this constructor then reads its own fields by name. Getters and setters expose each
 * field.
 */
package com.prilatix.data.types.storagecraft;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

public class StorageCraftBackupJobDetails extends StorageCraftBackupJob
{
	private static final long serialVersionUID = -2288874493461520275L;
	private String comment;
	private String destination;
    private String nextRunTime;
    private String encryptionType;
    private String compressionType;
    private String scheduleType;
    private String retentionPolicyType;
    /**
     * ioThrottle is a primitive int while retentionPolicyChains is an Integer, so only the latter
     * can hold null.
     */
    private int ioThrottle;
    private Integer retentionPolicyChains;
    /**
     * Five permission flags follow, matching by name the five constants of the command enum.
     */
    private boolean hasBackupHistory;
    private boolean canEnable;
    private boolean canDisable;
    private boolean canExecuteFullBackup;
    private boolean canExecuteIncrementalBackup;
    private boolean canExecuteDifferentialBackup;

    private boolean isError;
	private String errorMessage;
	
	public StorageCraftBackupJobDetails(SoapObject obj)
	{
		// Java requires super(obj) first. This constructor has no null check of its own and reads
		// obj as soon as super returns.
		super(obj);
		
		comment = KSoapUtil.getString(obj, "Comment");
		destination = KSoapUtil.getString(obj, "Destination");
		// Next run time stays a raw string; unlike the history times, it is not parsed into a
		// Date.
		nextRunTime = KSoapUtil.getString(obj, "NextRunTime");
		encryptionType = KSoapUtil.getString(obj, "EncryptionType");
		compressionType = KSoapUtil.getString(obj, "CompressionType");
		scheduleType = KSoapUtil.getString(obj, "ScheduleType");
		retentionPolicyType = KSoapUtil.getString(obj, "RetentionPolicyType");
		ioThrottle = KSoapUtil.getInt(obj, "IOThrottle");
		retentionPolicyChains = KSoapUtil.getInteger(obj, "RetentionPolicyChains");
		hasBackupHistory = KSoapUtil.getBoolean(obj, "HasBackupHistory");
		// A caller can check the matching flag before sending Enable, Disable or one of the three
		// execute commands.
		canEnable = KSoapUtil.getBoolean(obj, "CanEnable");
		canDisable = KSoapUtil.getBoolean(obj, "CanDisable");
		canExecuteFullBackup = KSoapUtil.getBoolean(obj, "CanExecuteFullBackup");
		canExecuteIncrementalBackup = KSoapUtil.getBoolean(obj, "CanExecuteIncrementalBackup");
		canExecuteDifferentialBackup = KSoapUtil.getBoolean(obj, "CanExecuteDifferentialBackup");

		// The error flag and message are read after all detail fields, and into this class's own
		// private fields.
		isError = KSoapUtil.getBoolean(obj, "IsError");
        errorMessage = KSoapUtil.getString(obj, "ErrorMessage");
	}

	public String getComment() {
		return comment;
	}

	public String getCompressionType() {
		return compressionType;
	}

	public String getDestination() {
		return destination;
	}

	public String getEncryptionType() {
		return encryptionType;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public int getIoThrottle() {
		return ioThrottle;
	}

	public String getNextRunTime() {
		return nextRunTime;
	}

	/**
	 * May return null, since the field is an Integer; unbox with care.
	 */
	public Integer getRetentionPolicyChains() {
		return retentionPolicyChains;
	}

	public String getRetentionPolicyType() {
		return retentionPolicyType;
	}

	public String getScheduleType() {
		return scheduleType;
	}

	/**
	 * Bean-style name built from the field canDisable; the other can-flags follow the same
	 * pattern.
	 */
	public boolean isCanDisable() {
		return canDisable;
	}

	public boolean isCanEnable() {
		return canEnable;
	}

	public boolean isCanExecuteDifferentialBackup() {
		return canExecuteDifferentialBackup;
	}

	public boolean isCanExecuteFullBackup() {
		return canExecuteFullBackup;
	}

	public boolean isCanExecuteIncrementalBackup() {
		return canExecuteIncrementalBackup;
	}

	public boolean isError() {
		return isError;
	}

	public boolean isHasBackupHistory() {
		return hasBackupHistory;
	}

	public void setCanDisable(boolean canDisable) {
		this.canDisable = canDisable;
	}

	public void setCanEnable(boolean canEnable) {
		this.canEnable = canEnable;
	}

	public void setCanExecuteDifferentialBackup(boolean canExecuteDifferentialBackup) {
		this.canExecuteDifferentialBackup = canExecuteDifferentialBackup;
	}

	public void setCanExecuteFullBackup(boolean canExecuteFullBackup) {
		this.canExecuteFullBackup = canExecuteFullBackup;
	}

	public void setCanExecuteIncrementalBackup(boolean canExecuteIncrementalBackup) {
		this.canExecuteIncrementalBackup = canExecuteIncrementalBackup;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCompressionType(String compressionType) {
		this.compressionType = compressionType;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public void setEncryptionType(String encryptionType) {
		this.encryptionType = encryptionType;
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

	public void setIoThrottle(int ioThrottle) {
		this.ioThrottle = ioThrottle;
	}

	public void setNextRunTime(String nextRunTime) {
		this.nextRunTime = nextRunTime;
	}

	public void setRetentionPolicyChains(Integer retentionPolicyChains) {
		this.retentionPolicyChains = retentionPolicyChains;
	}

	public void setRetentionPolicyType(String retentionPolicyType) {
		this.retentionPolicyType = retentionPolicyType;
	}

	public void setScheduleType(String scheduleType) {
		this.scheduleType = scheduleType;
	}
}
