/*
 * A list row for a XenServer virtual machine, titled with its name. The icon depends only on the
 * power state: RUNNING gives the online icon, and every other state gives the offline one.
 */
package listitems;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.xen.XenServerVM;
import com.prilatix.data.types.xen.XenServerVMPowerState;

import app.adhoc.BaseListItem;

/**
 * Row for one XenServer virtual machine: its name, online icon when running, offline otherwise.
 */
public final class VmItem extends BaseListItem<XenServerVM> {

    public VmItem(final XenServerVM vm) {
        super(vm);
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

    @Override
    public final int getIconResId() {
        // The == comparison does not throw on a null power state; a null state, like a paused or
        // halted VM, falls to pc_offline.
        return data.getPoweredState() == XenServerVMPowerState.RUNNING ? R.drawable.pc_online : R.drawable.pc_offline;
    }
}
