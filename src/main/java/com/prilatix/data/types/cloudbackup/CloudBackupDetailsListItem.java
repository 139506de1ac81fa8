package com.prilatix.data.types.cloudbackup;

import java.io.Serializable;

/**
 * One line of a backup task's details: an icon, the value shown as name and its label as
 * description.
 */
public class CloudBackupDetailsListItem implements Serializable {
    public final int imageRes;
    public final String name;
    public final String description;

    public CloudBackupDetailsListItem(int imageRes, String name, String description) {
        this.imageRes = imageRes;
        this.name = name;
        this.description = description;
    }
}
