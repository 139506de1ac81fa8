package app.items;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.scheduled.ScheduledTask;

import app.adhoc.BaseListItem;
import app.util3.FormatUtils;

/**
 * Row for one scheduled task: name as title, state and last run as summary. On a read-only
 * computer the row cannot be tapped, so the task can be neither run nor stopped.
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
        String summary = data.State;
        if (data.LastRunTime != null) {
            summary = summary + "\n" + res.getString(R.string.last_run_cln, FormatUtils.formatDateTimeMinutes(data.LastRunTime));
        }
        return summary;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.clock;
    }
}
