/*
 * A list row for an SNMPAgent that is always selectable and enabled. It uses the agent's name as
 * the title, its description as the summary, and a fixed router icon.
 */
package app.snmp;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.snmp.SNMPAgent;

import app.adhoc.BaseListItem;

public final class SnmpAgentItem extends BaseListItem<SNMPAgent> {


    public final boolean isSelectable() {
        return true;
    }

    public final boolean isEnabled() {
        return true;
    }

    public final String getTitle(final Resources resources) {
        return this.data.getName();
    }

    public final int getIconResId() {
        return R.drawable.router;
    }

    public final String getSummary(final Resources resources) {
        return this.data.getDescription();
    }

    public SnmpAgentItem(final Object item) {
        super(item);
    }
}
