/*
 * Shows the virtual machines of the currently selected computer as a list. loadInBackground
 * fetches them from the monitoring agent, buildItems turns the result into one row per machine
 * plus a count footer, and tapping a machine row opens its details screen.
 */
package app.vm;

import android.content.Context;
import android.os.Bundle;

import app.adhoc.FooterItem;
import app.adhoc.VirtualMachineItem;
import app.adhoc.ListItem;

import app.loaders.ListController;

import app.remote.ComputerMonitorClient;

import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.vm.VirtualMachine;

import java.io.Serializable;
import java.util.ArrayList;

public final class VmListFragment extends ListController {
	@Override
	protected ArrayList buildItems(Serializable itemSerializable) {
		ArrayList<VirtualMachine> vms = (ArrayList<VirtualMachine>) itemSerializable;
		Context context = getContext();
		ArrayList<ListItem> items = new ArrayList<ListItem>();

		// A null result gets only a loading footer, while an empty list still gets the count
		// footer with a quantity of zero.
		if (vms == null) {
			items.add(new FooterItem(getString2(R.string.loading_vms)));
		} else {
			for (VirtualMachine vm : vms) {
				items.add(new VirtualMachineItem(vm));
			}

			String label2 = ResourceUtils.getQuantityString2(context, R.plurals.virtual_machines_found, vms.size());
			android.support.v4.media.ListHelper.addCountFooter(label2, items);
		}

		return items;
	}

	@Override
	public void onItemAdded(ListItem listItem) {
		if (listItem instanceof VirtualMachineItem) {
			Bundle args = new Bundle();
			VirtualMachineItem item = (VirtualMachineItem) listItem;
			VirtualMachine vm = (VirtualMachine) item.getItem();

			// The details screen receives only the machine's Identifier, under this key.
			args.putString("virtualMachineIdentifier", vm.Identifier);
			openScreen(args, VirtualMachineDetailsFragment.class);
		}
	}

	@Override
	protected Serializable loadInBackground(ComputerMonitorClient agent) {
		// The server comes from the app-wide current computer, so the list reflects whichever
		// computer PcMonitorApp holds when the load runs.
		String server = PcMonitorApp.getComputer().Identifier;
		return agent.getVirtualMachines(server);
	}

	@Override
	public String getTitle2() {
		return ResourceUtils.getFormattedString(getContext(), R.string.hyper_v_title, PcMonitorApp.getComputer().Name);
	}
}
