/*
 * List row for a VMware host. Its icon is the hosts drawable tinted with the color carried by the
 * host's State.
 */
package app.vmware;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.R;
import com.prilatix.data.types.vmware.VmwareHost;

import app.adhoc.BaseListItem;
import app.dialogs.IconBuilder;

public final class VmwareHostItem extends BaseListItem<VmwareHost> {
    public VmwareHostItem(final Object data) {
        super(data);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final int getIconResId() {
        return -1;
    }

    @Override
    public final Drawable getIcon(final Context context) {
        // A new tinted drawable is built on every call from the host's current State. State must
        // be non-null, since its colorRes is read directly.
        IconBuilder iconBuilder = IconBuilder.of(context);
        iconBuilder.setImageRes(R.drawable.hosts);
        iconBuilder.setColorRes(data.State.colorRes);
        return iconBuilder.build();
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
