/*
 * Presents a BackupJob as an enabled list entry with the job's name as the title, the fixed cloud
 * backup icon and no summary.
 */
package app.cloudbackup.ui;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.BackupJob;

import java.io.Serializable;

import app.adhoc.BaseListItem;

public final class BackupJobIconRenderer extends BaseListItem<BackupJob> {

    public BackupJobIconRenderer(Serializable s) {
        super(s);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(Resources resources) {
        return data.getName();
    }

    @Override
    public final int getIconResId() {
        return R.drawable.cloud_backup;
    }

    @Override
    public final String getSummary(Resources resources) {
        // Returns null, so whatever reads the summary of this entry must handle a null value.
        return null;
    }
}
