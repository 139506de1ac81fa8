package app.automation.rows;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.automation.AutomationTaskExecutionSystem;

import app.adhoc.BaseListItem;

/**
 * Row for one system of a task execution: its name as title, its description and execution state
 * as summary.
 */
public final class SystemExecutionRow extends BaseListItem<AutomationTaskExecutionSystem> {

    public SystemExecutionRow(final AutomationTaskExecutionSystem system) {
        super(system);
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
        String state = res.getString(R.string.state_cln, data.getExecutionStateString());
        return data.getDescription() == null || data.getDescription().isEmpty() ? state : data.getDescription() + "\n" + state;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.pc_online;
    }
}
