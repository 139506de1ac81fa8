package app.automation.rows;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.automation.AutomationTask;

import app.adhoc.BaseListItem;

/**
 * Row for one automation task: name as title, description as summary.
 */
public final class TaskRow extends BaseListItem<AutomationTask> {

    public TaskRow(final AutomationTask task) {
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
