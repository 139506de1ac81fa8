package app.patch;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.ospatch.OSPatchPolicyInformation;

import app.adhoc.BaseListItem;

/**
 * Row for one OS patch policy: the policy name and how many systems it is assigned to.
 */
public final class PolicyInfoItem extends BaseListItem<OSPatchPolicyInformation> {

    public PolicyInfoItem(final OSPatchPolicyInformation policy) {
        super(policy);
    }

    /**
     * Called when the policy screen is set up; drops the row size cached by an earlier screen.
     */
    public static void init() {
        clearCache();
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
        return res.getString(R.string.patch_policy_systems_assigned, data.getSystemsAssignedCount());
    }

    @Override
    public final int getIconResId() {
        return R.drawable.download;
    }
}
