package ui.scom;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.scom.SCOMMonitoredObjectTask;

import app.adhoc.BaseListItem;

/**
 * Row for one task of a SCOM monitored object: name and description, with the tasks icon.
 */
public final class TaskRow extends BaseListItem<SCOMMonitoredObjectTask> {

    public TaskRow(final SCOMMonitoredObjectTask task) {
        super(task);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        return data.getName();
    }

    @Override
    public final String getSummary(final Resources res) {
        return data.getDescription();
    }

    @Override
    public final int getIconResId() {
        return R.drawable.cogs;
    }
}
