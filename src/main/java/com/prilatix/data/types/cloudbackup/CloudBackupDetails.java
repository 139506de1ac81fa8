/*
 * Plain holder for the outcome of one cloud backup task: status from
 * BackupTaskListItem.TaskStatus, files and bytes uploaded, start and completion times, transfer
 * speed and a log text. All fields are public. The only constructor copies its seven arguments as
 * given, with no checks.
 */
package com.prilatix.data.types.cloudbackup;

import java.io.Serializable;
import java.util.Date;

public class CloudBackupDetails implements Serializable {
    public BackupTaskListItem.TaskStatus taskStatus;
    public int fileselUploaded;
    public long butesUploaded;
    public Date startTime;
    public Date completeTime;
    public double transferSpeed;
    public String log;

    public CloudBackupDetails(BackupTaskListItem.TaskStatus taskStatus,
                              int fileselUploaded,
                              long butesUploaded,
                              Date startTime,
                              Date completeTime,
                              double transferSpeed,
                              String log)
    {
        this.taskStatus = taskStatus;
        this.fileselUploaded = fileselUploaded;
        this.butesUploaded = butesUploaded;
        this.startTime = startTime;
        this.completeTime = completeTime;
        this.transferSpeed = transferSpeed;
        this.log = log;
    }
}
