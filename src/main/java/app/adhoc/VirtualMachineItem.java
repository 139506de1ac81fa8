/*
 * Shows a virtual machine with its name as title, a multi-line summary of state details, and an
 * icon whose shape and color follow the machine state; the row is always enabled.
 */
package app.adhoc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.R;
import com.prilatix.data.types.vm.VirtualMachine;
import com.prilatix.data.types.vm.VirtualMachineState;

import ad.ui.IconLoader;

import app.util3.ResourceUtils;

public final class VirtualMachineItem extends BaseListItem<VirtualMachine> {
	public VirtualMachineItem(Object data) {
		super(data);
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public String getTitle(Resources resources) {
		return data.Name;
	}

	@Override
	public int getIconResId() {
		return -1;
	}

	@Override
	public String getSummary(Resources resources) {
		// The state text leads. The heartbeat is appended on the same line with no separator,
		// while uptime and guest OS each start a new line, so all four present gives three lines.
		StringBuilder sb = new StringBuilder(data.StateText);
		if (data.Heartbeat != null) {
			sb.append(ResourceUtils.getFormattedStringResource(resources, R.string.heartbeat_cln, data.Heartbeat));
		}
		if (data.Uptime != null) {
			sb.append("\n");
			sb.append(data.Uptime);
		}
		if (data.GuestOperatingSystem != null) {
			sb.append("\n");
			sb.append(data.GuestOperatingSystem);
		}
		return sb.toString();
	}

	@Override
	public Drawable getIcon(Context context) {
		// Pause with the intermediate color is the default, kept by the paused, pausing and
		// suspended states. Any state not listed below falls to stop with the neutral color.
		int iconResId = R.drawable.pause;
		int color = R.color.intermediate;
		if (data.State == VirtualMachineState.PAUSED) {
			iconResId = R.drawable.pause;
			color = R.color.intermediate;
		} else if (data.State == VirtualMachineState.RUNNING) {
			iconResId = R.drawable.play;
			color = R.color.positive;
		} else if (data.State == VirtualMachineState.TURNED_OFF) {
			iconResId = R.drawable.stop;
			color = R.color.negative;
		} else if (data.State == VirtualMachineState.PAUSING) {
		} else if (data.State == VirtualMachineState.RESUMING || data.State == VirtualMachineState.STARTING) {
			iconResId = R.drawable.play;
			color = R.color.neutral;
		} else if (data.State == VirtualMachineState.SAVING || data.State == VirtualMachineState.SNAPSHOT) {
			iconResId = R.drawable.play;
			color = R.color.positive;
		} else if (data.State == VirtualMachineState.SUSPENDED) {
		} else {
			iconResId = R.drawable.stop;
			color = R.color.neutral;
		}
		return IconLoader.loadIcon(context, iconResId, color);
	}
}
