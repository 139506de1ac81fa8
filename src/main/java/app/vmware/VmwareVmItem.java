/*
 * List row for a VMware virtual machine, showing its name and description.
 */
package app.vmware;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.data.types.vmware.VmwareVirtualMachine;

import app.adhoc.BaseListItem;
import app.dialogs.IconBuilder;

public final class VmwareVmItem extends BaseListItem<VmwareVirtualMachine> {
    public VmwareVmItem(final Object data) {
        super(data);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final Drawable getIcon(final Context context) {
        // Both the image and its tint come from the machine's current state, so the icon follows
        // the state. getState() must return non-null, since its fields are read directly.
        IconBuilder iconBuilder = IconBuilder.of(context);
        iconBuilder.setImageRes(data.getState().image);
        iconBuilder.setColorRes(data.getState().colorRes);
        return iconBuilder.build();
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
