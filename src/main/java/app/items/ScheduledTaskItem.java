package app.items;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.scheduled.ScheduledTask;

import app.adhoc.BaseListItem;
import app.util3.FormatUtils;

/**
 * Row for one scheduled task of a computer: name, state and last run. On a read-only computer the
 * row is disabled, so the task can't be run or stopped.
 */
public final class ScheduledTaskItem extends BaseListItem<ScheduledTask> {
    private final boolean readOnly;

    public ScheduledTaskItem(final ScheduledTask task, final boolean readOnly) {
        super(task);
        this.readOnly = readOnly;
    }

    @Override
    public final boolean isEnabled() {
        return !readOnly;
    }

    @Override
    public final String getTitle(final Resources res) {
        return data.Name;
    }

    @Override
    public final String getSummary(final Resources res) {
        String summary = res.getString(R.string.state_cln, data.State);
        if (data.LastRunTime != null) {
            summary += "\n" + res.getString(R.string.last_run_cln, FormatUtils.formatDateTime(data.LastRunTime, false));
        }
        return summary;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.clock;
    }
}
