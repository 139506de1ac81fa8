/*
 * Shows a computer power action as an always-enabled row. The action's getLabel becomes the row
 * title, its getTitle becomes the summary, and its icon id is passed through.
 */
package app.adhoc;

import android.content.res.Resources;

import app.actions.ComputerPowerAction;

public final class SummaryItem extends BaseListItem<ComputerPowerAction> {

    public SummaryItem(Object id) {
        super(id);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(Resources resources) {
        return data.getLabel(resources);
    }

    @Override
    public final int getIconResId() {
        // A non-positive id from the action hides the image, since there is no getIcon override.
        return data.getIconResId();
    }

    @Override
    public final String getSummary(Resources resources) {
        return data.getTitle(resources);
    }
    
}
