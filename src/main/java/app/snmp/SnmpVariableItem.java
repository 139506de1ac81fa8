/*
 * A list row for an SNMPAgentVariable, which can be neither selected nor enabled. The title shows
 * the variable's value, the summary shows its name, and the icon is tinted to match its state.
 */
package app.snmp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.R;
import com.prilatix.data.types.snmp.SNMPAgentVariable;

import app.adhoc.BaseListItem;

import ad.ui.IconLoader;

public final class SnmpVariableItem extends BaseListItem<SNMPAgentVariable> {


    public final boolean isSelectable() {
        return false;
    }

    public final boolean isEnabled() {
        return false;
    }

    public final String getTitle(final Resources resources) {
        return this.data.getValue();
    }

    public final String getSummary(final Resources resources) {
        return this.data.getName();
    }

    public final Drawable getIcon(final Context context) {
        int iconRes = R.drawable.question_circle;
        int colorRes = R.color.neutral;
        // OFFLINE gets a red-style times icon, ONLINE a check icon in the positive color, and any
        // other state keeps the neutral question icon.
        switch (data.getState()) {
            case OFFLINE:
                iconRes = R.drawable.times_circle;
                colorRes = R.color.negative;
                break;
            case ONLINE:
                iconRes = R.drawable.check_circle;
                colorRes = R.color.positive;
                break;
            default:
                break;
        }
        return IconLoader.loadIcon(context, iconRes, colorRes);
    }

    public SnmpVariableItem(final Object item) {
        super(item);
    }
}
