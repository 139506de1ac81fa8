/*
 * Holds the details of one system task as two nested parts: TaskDetails (info text, start and end
 * time) and TaskStatistics (file count, protected bytes, average transfer rate). Each part can be
 * built from plain values or from a ksoap2 SoapObject. The outer SoapObject constructor builds a
 * part only when the item has the matching TaskDetails or Statistics property.
 */
package com.prilatix.data.types.cloudbackup;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class SystemTaskDetailsModel implements Serializable {
    public static class TaskDetails implements Serializable
    {
        public String info;
        public Date startTime;
        public Date endTime;

        public TaskDetails(String info, Date startTime, Date endTime)
        {
            this.info = info;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public TaskDetails(SoapObject item)
        {
            // A null item leaves all three fields null instead of throwing, unlike the outer
            // constructor.
            if(item != null) {
                info = KSoapUtil.getString(item, "Info");
                startTime = KSoapUtil.getUTCDate(item, "StartTime");
                endTime = KSoapUtil.getUTCDate(item, "EndTime");
            }
        }
    }

    public static class TaskStatistics implements Serializable
    {
        public int fileCount;
        public long protectedBytes;
        public double averageTransferRate;

        public TaskStatistics(int fileCount, long protectedBytes, double averageTransferRate)
        {
            this.fileCount = fileCount;
            this.protectedBytes = protectedBytes;
            this.averageTransferRate = averageTransferRate;
        }

        public TaskStatistics(SoapObject item)
        {
            // A null item leaves the count, bytes and rate at zero.
            if(item != null) {
                fileCount = KSoapUtil.getInt(item, "FileCount");
                protectedBytes = KSoapUtil.getLong(item, "ProtectedBytes");
                averageTransferRate = KSoapUtil.getDouble(item, "AverageTransferRate");
            }
        }
    }

    public SystemTaskDetailsModel(TaskDetails taskDetails, TaskStatistics statistics)
    {
        this.taskDetails = taskDetails;
        this.statistics = statistics;
    }

    public SystemTaskDetailsModel(SoapObject item) {
        if (item == null)
            throw new RuntimeException("Invalid item as backup task item response");

        // When a property is missing its field stays null, so callers must check taskDetails and
        // statistics before use.
        if(item.hasProperty("TaskDetails")){
            // The property value is cast to SoapObject; a value of another type throws
            // ClassCastException.
            taskDetails = new TaskDetails((SoapObject)item.getProperty("TaskDetails"));
        }

        if(item.hasProperty("Statistics")){
            statistics = new TaskStatistics((SoapObject)item.getProperty("Statistics"));
        }
    }

    public TaskDetails taskDetails;
    public TaskStatistics statistics;
}
