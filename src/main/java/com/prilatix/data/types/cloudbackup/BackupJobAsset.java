/*
 * Mutable holder for one system protected by a cloud-backup job: names, group, identifier, online
 * flag, last backup and creation times, and an asset id. It is filled through setters, has no
 * constructor logic and accepts null for every reference field.
 */
package com.prilatix.data.types.cloudbackup;

import java.io.Serializable;
import java.util.Date;

/**
 * A system protected by a cloud-backup job.
 */
public class BackupJobAsset implements Serializable {
    private static final long serialVersionUID = 1L;

    private String systemName;
    private String systemDescription;
    private String systemGroupName;
    private String systemIdentifier;
    /**
     * Defaults to false until setOnline is called, so an asset not yet filled reads as offline.
     */
    private boolean online;
    /**
     * Stays null when no backup time was set, so readers of getLastBackupTime must allow for that.
     */
    private Date lastBackupTime;
    private Date createdTime;
    /**
     * Kept as a string, apart from systemIdentifier.
     */
    private String assetId;

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String value) {
        systemName = value;
    }

    public void setSystemDescription(String value) {
        systemDescription = value;
    }

    public String getSystemGroupName() {
        return systemGroupName;
    }

    public void setSystemGroupName(String value) {
        systemGroupName = value;
    }

    public String getSystemIdentifier() {
        return systemIdentifier;
    }

    public void setSystemIdentifier(String value) {
        systemIdentifier = value;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean value) {
        online = value;
    }

    public Date getLastBackupTime() {
        return lastBackupTime;
    }

    public void setLastBackupTime(Date value) {
        lastBackupTime = value;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Date value) {
        createdTime = value;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String value) {
        assetId = value;
    }
}
