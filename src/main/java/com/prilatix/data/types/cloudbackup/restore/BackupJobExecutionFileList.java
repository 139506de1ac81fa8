/*
 * Result of listing the files in a backup execution folder: the items, or an error flag and
 * message when the listing failed. All three parts are set independently through setters.
 */
package com.prilatix.data.types.cloudbackup.restore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The files of a backup execution folder, or the error that came instead.
 */
public class BackupJobExecutionFileList implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Initialised empty, so getItems returns a list unless setItems is given null.
     */
    private List<BackupExecutionFile> items = new ArrayList<>();
    private boolean error;
    private String errorMessage;

    public List<BackupExecutionFile> getItems() {
        return items;
    }

    public void setItems(List<BackupExecutionFile> value) {
        items = value;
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
