/*
 * List row for a VMware virtual machine snapshot. It is titled with the snapshot name, summarized
 * with its description, shown under a fixed camera icon, and reports itself enabled.
 */
package app.vmware;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.vmware.VMwareVirtualMachineSnapshot;

import app.adhoc.BaseListItem;

public final class VmwareSnapshotItem extends BaseListItem<VMwareVirtualMachineSnapshot> {
    public VmwareSnapshotItem(final Object data) {
        super(data);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.camera;
    }

    @Override
    public final String getTitle(final Resources resources) {
        return data.getName();
    }

    @Override
    public final String getSummary(final Resources resources) {
        return data.getDescription();
    }
}
