/*
 * Plain data holder for one system's backup job. It keeps job id, name and description, frequency,
 * last backup time, status and health. It also keeps health thresholds, recovery jobs with a flag
 * for more, and an error flag with message. With only the implicit constructor, objects start with
 * nulls, zeros and false and are filled through setters; no method derives one field from another.
 */
package com.prilatix.data.types.cloudbackup;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SystemBackupDetails implements Serializable {
    private BackupHealth backupHealth;
    /**
     * Read through isError and written through setError; errorMessage is stored separately and is
     * not cleared when the flag goes back to false.
     */
    private boolean isError;
    private String errorMessage;
    private int frequency;
    private boolean hasMoreRecoveryJobs;
    private String jobDescription;
    /**
     * A boxed Long, so it stays null until setJobId is called, unlike the int fields, which
     * default to 0.
     */
    private Long jobId;
    private String jobName;
    private Date lastBackupTime;
    /**
     * These thresholds are stored apart from the ones inside backupHealth; setting one pair leaves
     * the other unchanged.
     */
    private int negativeHealthThreshold;
    private int positiveHealthThreshold;
    /**
     * getRecoveryJobs returns this stored reference, or null if setRecoveryJobs was never called.
     */
    private List<RecoveryJob> recoveryJobs;
    private SystemStatus status;

    public BackupHealth getBackupHealth() {
        return this.backupHealth;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public int getFrequency() {
        return this.frequency;
    }

    public String getJobDescription() {
        return this.jobDescription;
    }

    public Long getJobId() {
        return this.jobId;
    }

    public String getJobName() {
        return this.jobName;
    }

    public Date getLastBackupTime() {
        return this.lastBackupTime;
    }

    public int getNegativeHealthThreshold() {
        return this.negativeHealthThreshold;
    }

    public int getPositiveHealthThreshold() {
        return this.positiveHealthThreshold;
    }

    public List<RecoveryJob> getRecoveryJobs() {
        return this.recoveryJobs;
    }

    public SystemStatus getStatus() {
        return this.status;
    }

    public boolean isError() {
        return this.isError;
    }

    public boolean isHasMoreRecoveryJobs() {
        return this.hasMoreRecoveryJobs;
    }

    public void setBackupHealth(BackupHealth backupHealth) {
        this.backupHealth = backupHealth;
    }

    public void setError(boolean error) {
        this.isError = error;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setHasMoreRecoveryJobs(boolean hasMoreRecoveryJobs) {
        this.hasMoreRecoveryJobs = hasMoreRecoveryJobs;
    }

    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setLastBackupTime(Date lastBackupTime) {
        this.lastBackupTime = lastBackupTime;
    }

    public void setNegativeHealthThreshold(int negativeHealthThreshold) {
        this.negativeHealthThreshold = negativeHealthThreshold;
    }

    public void setPositiveHealthThreshold(int positiveHealthThreshold) {
        this.positiveHealthThreshold = positiveHealthThreshold;
    }

    public void setRecoveryJobs(List<RecoveryJob> recoveryJobs) {
        this.recoveryJobs = recoveryJobs;
    }

    public void setStatus(SystemStatus value) {
        this.status = value;
    }
}
