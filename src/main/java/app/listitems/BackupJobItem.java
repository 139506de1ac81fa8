package app.listitems;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.win.WinBackupJob;

import app.adhoc.BaseListItem;
import app.util3.FormatUtils;

/**
 * Row for one Windows backup job: when it started and its state (or "failed"), with a check or a
 * cross, as the job's details screen shows them.
 */
public final class BackupJobItem extends BaseListItem<WinBackupJob> {

    public BackupJobItem(final WinBackupJob job) {
        super(job);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        return FormatUtils.formatDateTime(data.getStartTime(), false);
    }

    @Override
    public final String getSummary(final Resources res) {
        return data.isSuccessful() ? data.getJobState() : res.getString(R.string.failed);
    }

    @Override
    public final int getIconResId() {
        return data.isSuccessful() ? R.drawable.check : R.drawable.times_circle;
    }
}
