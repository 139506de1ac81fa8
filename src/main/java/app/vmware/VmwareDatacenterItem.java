/*
 * List row for a VMware datacenter, with a fixed database icon and its Name field as the title. It
 * reports itself enabled.
 */
package app.vmware;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.vmware.VMwareDatacenter;

import app.adhoc.BaseListItem;

public final class VmwareDatacenterItem extends BaseListItem<VMwareDatacenter> {
    public VmwareDatacenterItem(final Object data) {
        super(data);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.database;
    }

    @Override
    public final String getTitle(final Resources resources) {
        return data.Name;
    }

    @Override
    public final String getSummary(final Resources resources) {
        // No summary is provided, so the row carries only the title.
        return null;
    }
}
