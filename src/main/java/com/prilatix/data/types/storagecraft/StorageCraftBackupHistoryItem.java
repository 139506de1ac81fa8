/*
 * Holds one backup run from the history: the job id and name, backup type, start and end times as
 * dates, run state, volume, destination and task id. All fields are read from a SOAP object in the
 * constructor and then exposed through plain getters and setters.
 */
package com.prilatix.data.types.storagecraft;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class StorageCraftBackupHistoryItem implements Serializable
{
	private static final long serialVersionUID = 3023367529133051450L;
	private String backupJobId;
	private String backupJobName;
	private String backupType;
	private Date startTime;
	private Date endTime;
	private StorageCraftBackupJobState state;
	private String volume;
	private String destination;
	private String taskId;
	
	public StorageCraftBackupHistoryItem(SoapObject obj)
	{
        // A null object throws here, and that exception also stops the history constructor that
        // builds these items in a loop.
        if (obj == null)
            throw new RuntimeException("Invalid item as StorageCraft Backup History Item");

        backupJobId = KSoapUtil.getString(obj, "BackupJobId");
    	backupJobName = KSoapUtil.getString(obj, "BackupJobName");
    	backupType = KSoapUtil.getString(obj, "BackupType");
    	// Start and end both go through the same date helper, so the two values share one time
    	// basis.
    	startTime = KSoapUtil.getUTCDate(obj, "StartTime");
    	endTime = KSoapUtil.getUTCDate(obj, "EndTime");
    	// Unknown is passed to getEnum as the default, so callers switching on the state should
    	// handle Unknown alongside the real run states.
    	state = KSoapUtil.getEnum(obj, "State", StorageCraftBackupJobState.class, StorageCraftBackupJobState.Unknown);
    	volume = KSoapUtil.getString(obj, "Volume");
    	destination = KSoapUtil.getString(obj, "Destination");
    	taskId = KSoapUtil.getString(obj, "TaskId");
	}

	public String getBackupJobId() {
		return backupJobId;
	}

	public String getBackupJobName() {
		return backupJobName;
	}

	public String getBackupType() {
		return backupType;
	}

	public String getDestination() {
		return destination;
	}

	public Date getEndTime() {
		return endTime;
	}

	/**
	 * Date is mutable and the field is returned as is, so changing the returned Date changes this
	 * item.
	 */
	public Date getStartTime() {
		return startTime;
	}

	public StorageCraftBackupJobState getState() {
		return state;
	}

	public String getTaskId() {
		return taskId;
	}

	public String getVolume() {
		return volume;
	}

	public void setBackupJobId(String backupJobId) {
		this.backupJobId = backupJobId;
	}

	public void setBackupJobName(String backupJobName) {
		this.backupJobName = backupJobName;
	}

	public void setBackupType(String backupType) {
		this.backupType = backupType;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	/**
	 * Stores the given Date object itself, so later changes to it by the caller show up here.
	 */
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public void setState(StorageCraftBackupJobState state) {
		this.state = state;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	
}
