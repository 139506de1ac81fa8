/*
 * Wraps one AddonAgentSettings patch policy as an always-enabled selectable row with its name and
 * a shield icon. The selected flag given to the constructor is handed to SelectableItem and read
 * back through isSelected.
 */
package app.patch;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.addon.AddonAgentSettings;

import app.adhoc.SelectableItem;

/**
 * Row for a patch policy that can be assigned to the computer; the current policy shows checked.
 */
public final class PatchPolicyItem extends SelectableItem<AddonAgentSettings> {

    public PatchPolicyItem(final AddonAgentSettings policy, final boolean selected) {
        super(policy, selected);
    }

    public final boolean isSelected() {
        // Reads the showChecked state that SelectableItem keeps from the constructor.
        return showChecked;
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
        // No summary line; the row shows only the policy name.
        return null;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.shield_check;
    }
}
