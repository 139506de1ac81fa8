/*
 * Wraps one ad-hoc script category as a list row that is always enabled, titled with the
 * category's name, with no summary and the folder icon for every category.
 */
package app.automation.rows;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.automation.AutomationScriptCategory;

import app.adhoc.BaseListItem;

/**
 * Row for one ad hoc script category: its name as title.
 */
public final class ScriptCategoryRow extends BaseListItem<AutomationScriptCategory> {

    public ScriptCategoryRow(final AutomationScriptCategory category) {
        super(category);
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
        return null;
    }

    /**
     * Uses the same folder drawable for every category, unlike ScriptExecutionRow, whose icon
     * follows the script's result.
     */
    @Override
    public final int getIconResId() {
        return R.drawable.folder;
    }
}
