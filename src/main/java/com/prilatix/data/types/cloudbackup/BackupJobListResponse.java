/*
 * Carries either the list of cloud-backup jobs or, with isError true, the error message that came
 * instead. Both halves are set through separate setters, so a reader checks isError first.
 */
package com.prilatix.data.types.cloudbackup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The cloud-backup jobs, or the error that came instead.
 */
public class BackupJobListResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Starts empty, so a response that only reports an error still returns a list from getJobs.
     */
    private List<BackupJob> jobs = new ArrayList<>();
    private boolean error;
    private String errorMessage;

    public List<BackupJob> getJobs() {
        return jobs;
    }

    public void setJobs(List<BackupJob> value) {
        jobs = value;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean value) {
        error = value;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String value) {
        errorMessage = value;
    }
}
