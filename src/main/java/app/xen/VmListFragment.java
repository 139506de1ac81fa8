/*
 * Lists the virtual machines for the current computer, optionally narrowed by a hostId, and opens
 * VmDetailFragment for a tapped VM. buildItems shows a loading footer until data arrives. It then
 * shows one row per VM followed by a plural count footer.
 */
package app.xen;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.xen.XenServerVM;
import com.prilatix.data.types.xen.XenServerVMs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;

import app.loaders.ListController;

import app.remote.ComputerMonitorClient;

import app.util3.ResourceUtils;

import listitems.VmItem;

public final class VmListFragment
 extends ListController {
	/**
	 * Stays null unless the second bundle supplies hostId, and that null is passed as is to the VM
	 * query.
	 */
	String hostId;

	public VmListFragment() {
		super();
		this.hostId = null;
	}

	public final void setupContext(final Bundle arguments, final Bundle bundle) {
		if (bundle != null) {
			this.hostId = bundle.getString("hostId");
		}
	}

	protected final ArrayList buildItems(final Serializable serializable) {
		final XenServerVMs xenServerVMs = (XenServerVMs) serializable;
		final Context context = this.getContext();
		final ArrayList list = new ArrayList();
		if (xenServerVMs == null) {
			list.add(new FooterItem(this.getString2(R.string.loading_vms)));
		} else {
			final Iterator<XenServerVM> iterator =
			 (Iterator<XenServerVM>) xenServerVMs.getVirtualMachines().iterator();
			while (iterator.hasNext()) {
				list.add(new VmItem(iterator.next()));
			}
			android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString2(context, R.plurals.virtual_machines_found,
			                                                                xenServerVMs.getVirtualMachines().size()), list);
		}
		return list;
	}

	public final void onItemAdded(final ListItem listItem) {
		if (listItem instanceof VmItem) {
			final Bundle bundle = new Bundle();
			// The whole VM object goes under the key vm, which VmDetailFragment.setupContext
			// requires.
			bundle.putSerializable("vm", ((VmItem) listItem).getItem());
			this.openScreen(bundle, VmDetailFragment.class);
		}
	}

	public final String getTitle2() {
		return ResourceUtils
		 .getFormattedString(this.getContext(), R.string.vms_title, PcMonitorApp.getComputer().Name);
	}

	protected final Serializable loadInBackground(final ComputerMonitorClient computerMonitorClient) {
		return computerMonitorClient.getXenServerVMs(PcMonitorApp.getComputer().Identifier, this.hostId);
	}
}
