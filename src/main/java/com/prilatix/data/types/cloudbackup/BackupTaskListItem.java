/*
 * Describes one backup task: its id, status and start time, built either from plain values or from
 * a ksoap2 SoapObject. The SoapObject constructor reads TaskId, Status and StartTime through
 * KSoapUtil. It maps the Status text to the nested TaskStatus enum with getTaskStatusByName.
 */
package com.prilatix.data.types.cloudbackup;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class BackupTaskListItem implements Serializable {
    public enum TaskStatus{
        NOT_STATUS,
        SUCCESS,
        RUNNING,
        FAILED,
        CANCELLED,
        PENDING
    }

    public String taskId;
    public TaskStatus taskStatus;
    public Date startTime;
    public BackupTaskListItem(String taskId, TaskStatus taskStatus, Date startTime)
    {
        super();
        this.taskId = taskId;
        this.taskStatus = taskStatus;
        this.startTime = startTime;
    }

    private TaskStatus getTaskStatusByName(String statusName)
    {
        // Matches exact, case-sensitive text, so any other string, such as "success", falls
        // through to FAILED; a null name makes the string switch throw NullPointerException.
        switch (statusName)
        {
            case "NoStatus":
                return TaskStatus.NOT_STATUS;
            case "Success":
                return TaskStatus.SUCCESS;
            case "Running":
                return TaskStatus.RUNNING;
            case "Failed":
                return TaskStatus.FAILED;
            case "Cancelled":
                return TaskStatus.CANCELLED;
            case "Pending":
                return TaskStatus.PENDING;
        }

        return TaskStatus.FAILED;
    }

    public BackupTaskListItem(SoapObject item) {
        if (item == null)
            throw new RuntimeException("Invalid item as backup task item");
        taskId = KSoapUtil.getString(item, "TaskId");
        taskStatus = getTaskStatusByName(KSoapUtil.getString(item, "Status"));
        startTime = KSoapUtil.getUTCDate(item, "StartTime");
    }
}
