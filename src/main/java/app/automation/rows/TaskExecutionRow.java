package app.automation.rows;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.automation.AutomationTaskExecution;

import app.adhoc.BaseListItem;
import app.util3.FormatUtils;

/**
 * Row for one execution of an automation task: its start time as title, its state and duration
 * as summary.
 */
public final class TaskExecutionRow extends BaseListItem<AutomationTaskExecution> {

    public TaskExecutionRow(final AutomationTaskExecution execution) {
        super(execution);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        return data.getStartTime() == null ? null : FormatUtils.formatDateTime(data.getStartTime(), false);
    }

    @Override
    public final String getSummary(final Resources res) {
        String summary = res.getString(R.string.state_cln, data.getExecutionStateString());
        if (data.getDuration() != null) {
            summary += "\n" + data.getDuration();
        }
        return summary;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.clock;
    }
}
