/*
 * A list row for an Amazon EC2 instance. The title uses the instance's name and falls back to its
 * id when the name is null. The summary puts the instance type and the status text on separate
 * lines and leaves out whichever is null.
 */
package ok;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.amazon.AmazonVirtualMachineInstance;
import com.prilatix.data.types.amazon.AmazonVirtualMachineInstanceStatus;

import app.adhoc.BaseListItem;

/**
 * Row for one EC2 instance: its name, with type and status below. Running and stopping instances
 * show the online icon, all others the offline one.
 */
public final class VmInstanceItem extends BaseListItem<AmazonVirtualMachineInstance> {

    public VmInstanceItem(final AmazonVirtualMachineInstance instance) {
        super(instance);
    }

    public final AmazonVirtualMachineInstance getInstance() {
        return data;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        // An unnamed instance is titled by its instance id instead.
        return data.getName() != null ? data.getName() : data.getInstanceId();
    }

    @Override
    public final int getIconResId() {
        final AmazonVirtualMachineInstanceStatus status = data.getStatus();
        // The == comparisons also accept a null status, which shows the offline icon.
        return status == AmazonVirtualMachineInstanceStatus.RUNNING
                || status == AmazonVirtualMachineInstanceStatus.STOPPING ? R.drawable.pc_online : R.drawable.pc_offline;
    }

    @Override
    public final String getSummary(final Resources res) {
        final StringBuilder builder = new StringBuilder();
        if (data.getInstanceType() != null)
            builder.append(data.getInstanceType());
        if (data.getStatusText() != null) {
            // The newline only separates two present parts: a type of "m5.large" with status text
            // "running" gives "m5.large\nrunning", status text alone gives "running", and neither
            // gives an empty string.
            if (builder.length() > 0)
                builder.append("\n");
            builder.append(data.getStatusText());
        }
        return builder.toString();
    }
}
