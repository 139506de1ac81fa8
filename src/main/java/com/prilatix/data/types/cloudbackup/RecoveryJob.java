/*
 * Holds one restore run of a cloud backup: id, task status, and created and completed times, set
 * through setters.
 */
package com.prilatix.data.types.cloudbackup;

import java.io.Serializable;
import java.util.Date;

/**
 * A restore run of a cloud backup.
 */
public class RecoveryJob implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private TaskStatus status;
    private Date createdTime;
    /**
     * Each setter stores its value as given, with no checks.
     */
    private Date completedTime;

    public void setId(long value) {
        id = value;
    }

    public void setStatus(TaskStatus value) {
        status = value;
    }

    public void setCreatedTime(Date value) {
        createdTime = value;
    }

    public void setCompletedTime(Date value) {
        completedTime = value;
    }
}
