/*
 * Plain mutable holder for one cloud-backup job as listed, filled field by field through setters
 * rather than from a SOAP object in a constructor. Dates are java.util.Date objects stored and
 * returned by reference, so a caller that changes a returned Date changes this job.
 */
package com.prilatix.data.types.cloudbackup;

import java.io.Serializable;
import java.util.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * A cloud-backup job as listed.
 */
public class BackupJob implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private String templateName;
    private Date createdDate;
    private Date nextBackupDate;
    private String ucbId;
    private Date nextSyncTime;
    private int scheduleFrequency;
    private int healthyThreshold;
    private int unhealthyThreshold;
    private int offset;
    /**
     * Health of the job as an enum, held apart from the job status in status.
     */
    private BackupHealth backupHealth;
    /**
     * Starts as an empty list, so getOrganizationNames returns a list rather than null unless
     * setOrganizationNames is given null.
     */
    private List<String> organizationNames = new ArrayList<>();
    private BackupJobStatus status;

    public long getId() {
        return id;
    }

    public void setId(long value) {
        id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String value) {
        templateName = value;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date value) {
        createdDate = value;
    }

    public Date getNextBackupDate() {
        return nextBackupDate;
    }

    public void setNextBackupDate(Date value) {
        nextBackupDate = value;
    }

    public void setUcbId(String value) {
        ucbId = value;
    }

    public void setNextSyncTime(Date value) {
        nextSyncTime = value;
    }

    public void setScheduleFrequency(int value) {
        scheduleFrequency = value;
    }

    public void setHealthyThreshold(int value) {
        healthyThreshold = value;
    }

    public void setUnhealthyThreshold(int value) {
        unhealthyThreshold = value;
    }

    public void setOffset(int value) {
        offset = value;
    }

    public BackupHealth getBackupHealth() {
        return backupHealth;
    }

    public void setBackupHealth(BackupHealth value) {
        backupHealth = value;
    }

    public List<String> getOrganizationNames() {
        // Returns the stored list itself, so adding to it changes this job's names.
        return organizationNames;
    }

    public void setOrganizationNames(List<String> value) {
        // Replaces the list reference; the list passed in is kept as given, and null is accepted.
        organizationNames = value;
    }

    public BackupJobStatus getStatus() {
        return status;
    }

    public void setStatus(BackupJobStatus value) {
        status = value;
    }
}
