/*
 * Wraps the result of listing a cloud-backup job's systems: the asset list, and an error flag with
 * its message for a failed call, each set through its own setter.
 */
package com.prilatix.data.types.cloudbackup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The systems of a cloud-backup job, or the error that came instead.
 */
public class BackupJobAssetListResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Empty rather than null by default, so getAssets can be iterated before setAssets is called.
     */
    private List<BackupJobAsset> assets = new ArrayList<>();
    private boolean error;
    private String errorMessage;

    public List<BackupJobAsset> getAssets() {
        return assets;
    }

    public void setAssets(List<BackupJobAsset> value) {
        assets = value;
    }

    public void setError(boolean value) {
        error = value;
    }

    public void setErrorMessage(String value) {
        errorMessage = value;
    }
}
