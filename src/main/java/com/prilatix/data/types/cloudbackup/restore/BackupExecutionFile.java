/*
 * Describes one file or folder inside a backup execution: name, parent id, size, last modified
 * time, item type and path, each set through setters.
 */
package com.prilatix.data.types.cloudbackup.restore;

import java.io.Serializable;
import java.util.Date;
import com.prilatix.data.types.file.FolderItemType;

/**
 * A file or folder inside a backup execution.
 */
public class BackupExecutionFile implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String parentId;
    /**
     * Defaults to 0 until setSize is called.
     */
    private long size;
    private Date lastModified;
    /**
     * FolderItemType tells this entry's kind; it stays null until setFileType is called.
     */
    private FolderItemType fileType;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String value) {
        parentId = value;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long value) {
        size = value;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date value) {
        lastModified = value;
    }

    public FolderItemType getFileType() {
        return fileType;
    }

    public void setFileType(FolderItemType value) {
        fileType = value;
    }

    public void setPath(String value) {
        path = value;
    }
}
