/*
 * Adds header values for one backup job to the rows and load error that ListLoaderData already
 * holds. Each field has a plain getter and setter with no checks, so the view reads exactly what
 * the loader stored.
 */
package com.prilatix.ui.load;

import com.prilatix.data.types.cloudbackup.BackupJobStatus;
import com.prilatix.ui.widgets.PortionView;

import java.util.List;

/**
 * A list under a backup job's header: icon, name, the job's summary portions, its health score
 * (position) and its status.
 */
public class CloudBackupJobDetailsListLoaderData extends ListLoaderData {
    private int iconResId;
    private String title;
    /**
     * The setter keeps the caller's list itself rather than a copy, so later changes to that list
     * show through getPortions.
     */
    private List<PortionView.Segment> portions;
    /**
     * Stays 0 until setPosition is called.
     */
    private int position;
    private BackupJobStatus status;

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PortionView.Segment> getPortions() {
        return portions;
    }

    public void setPortions(List<PortionView.Segment> portions) {
        this.portions = portions;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public BackupJobStatus getStatus() {
        return status;
    }

    public void setStatus(BackupJobStatus status) {
        this.status = status;
    }
}
