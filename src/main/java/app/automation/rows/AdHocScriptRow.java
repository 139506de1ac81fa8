/*
 * Wraps one ad-hoc script as a list row that is always enabled, titled with the script's name,
 * with no summary and the same file_code icon for every script.
 */
package app.automation.rows;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.automation.AutomationAdHocScript;

import app.adhoc.BaseListItem;

/**
 * Row for one ad-hoc script of a category, with its name as title.
 */
public final class AdHocScriptRow extends BaseListItem<AutomationAdHocScript> {

    public AdHocScriptRow(final AutomationAdHocScript script) {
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

    /**
     * A null summary leaves the row with only its title.
     */
    @Override
    public final String getSummary(final Resources res) {
        return null;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.file_code;
    }
}
