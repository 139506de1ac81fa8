/*
 * A list row for a XenServer snapshot. It is titled with the snapshot's name, shows the same
 * camera icon for every snapshot, and returns a null summary.
 */
package listitems;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.xen.XenServerVMSnapshot;

import app.adhoc.BaseListItem;

/**
 * Row for one XenServer snapshot: its name with the camera icon.
 */
public final class SnapshotItem extends BaseListItem<XenServerVMSnapshot> {

    public SnapshotItem(final XenServerVMSnapshot snapshot) {
        super(snapshot);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        // The title is the snapshot name alone; nothing else about the snapshot is shown.
        return data.getName();
    }

    @Override
    public final String getSummary(final Resources res) {
        return null;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.camera;
    }
}
