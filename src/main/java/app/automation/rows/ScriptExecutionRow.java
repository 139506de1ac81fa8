package app.automation.rows;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.automation.AutomationTaskExecutionScript;

import app.adhoc.BaseListItem;

/**
 * Row for one script run on a system: its name and description, with a check or a cross for its
 * result.
 */
public final class ScriptExecutionRow extends BaseListItem<AutomationTaskExecutionScript> {

    public ScriptExecutionRow(final AutomationTaskExecutionScript script) {
        super(script);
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
        return data.isSuccessful() ? R.drawable.check_circle : R.drawable.times_circle;
    }
}
