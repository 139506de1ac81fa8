/*
 * List row for a VMware cluster. The title is its Name field and the summary its Description
 * field, and every row uses the same group icon and reports itself enabled.
 */
package app.vmware;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.vmware.VmwareCluster;

import app.adhoc.BaseListItem;

public final class VmwareClusterItem extends BaseListItem<VmwareCluster> {
    public VmwareClusterItem(final Object data) {
        super(data);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.pc_group;
    }

    @Override
    public final String getTitle(final Resources resources) {
        return data.Name;
    }

    @Override
    public final String getSummary(final Resources resources) {
        return data.Description;
    }
}
