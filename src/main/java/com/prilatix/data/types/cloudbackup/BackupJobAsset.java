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
    private boolean online;
    private Date lastBackupTime;
    private Date createdTime;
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

    public void setSystemIdentifier(String value) {
        systemIdentifier = value;
    }

    public void setOnline(boolean value) {
        online = value;
    }

    public void setLastBackupTime(Date value) {
        lastBackupTime = value;
    }

    public void setCreatedTime(Date value) {
        createdTime = value;
    }

    public void setAssetId(String value) {
        assetId = value;
    }
}
