/*
 * Groups a cloud-backup job's id and name with the list of its executions, each a
 * RestoreBackupJobStatus, filled through setters.
 */
package com.prilatix.data.types.cloudbackup.restore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The executions of a cloud-backup job.
 */
public class BackupJobExecutions implements Serializable {
    private static final long serialVersionUID = 1L;

    private long jobId;
    private String jobName;
    /**
     * Starts as an empty list; getExecutions returns this list itself, so changes made through it
     * affect this object.
     */
    private List<RestoreBackupJobStatus> executions = new ArrayList<>();

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long value) {
        jobId = value;
    }

    public void setJobName(String value) {
        jobName = value;
    }

    public List<RestoreBackupJobStatus> getExecutions() {
        return executions;
    }

    public void setExecutions(List<RestoreBackupJobStatus> value) {
        executions = value;
    }
}
