/*
 * Lists the virtual machines of one Azure subscription and opens a VM's detail screen when one is
 * chosen. setupContext requires the subscription in the saved bundle under "subscription", as
 * AzureSubscriptionFragment puts it there. loadInBackground uses its id to fetch the instances for
 * the current computer, and the result arrives as param to buildItems. onItemAdded passes the
 * chosen instance on under "vm", the key AzureVirtualMachineFragment reads.
 */
package azure2;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.azure.AzureSubscription;
import com.prilatix.data.types.azure.AzureVirtualMachineInstance;
import com.prilatix.data.types.azure.AzureVirtualMachineInstances;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;
import azure.AzureVirtualMachineItem;

public final class AzureVirtualMachinesFragment extends ListController 
{
	private AzureSubscription subscription;

	@Override
	public final void setupContext(
			Bundle state,
			Bundle savedInstanceState)
	{
		if(savedInstanceState!=null) {
			subscription = (AzureSubscription)savedInstanceState.getSerializable("subscription");
		}
		if(subscription==null) {
			throw new RuntimeException("azure subsciption vms not found");
		}
	}

	@Override
	protected final ArrayList<ListItem> buildItems(
			Serializable param)
	{
		AzureVirtualMachineInstances data = (AzureVirtualMachineInstances)param;
		final Context context = getContext();
		final ArrayList<ListItem> items = new ArrayList<ListItem>();
		// Before data loads, the list shows only a loading footer.
		if(data==null) {
			items.add(new FooterItem(this.getString2(R.string.loading_vm_instances)));
		} else {
			// getInstances is iterated and sized without a null check, so loaded data must carry a
			// list, even if it is empty.
			for(AzureVirtualMachineInstance vm : data.getInstances()) {
				items.add(new AzureVirtualMachineItem(vm));
			}
			// The instance count selects the plural form of the footer text, which
			// ListHelper.addCountFooter then adds to the items.
			String footer = ResourceUtils.getQuantityString2(context, R.plurals.vm_instances_found, data.getInstances().size());
			android.support.v4.media.ListHelper.addCountFooter(footer, items);
		}
		return items;
	}

	@Override
	public final void onItemAdded(ListItem item) {
		// Other rows, such as the footer, open nothing.
		if(item instanceof AzureVirtualMachineItem) {
			Bundle b = new Bundle();
			b.putSerializable("vm", ((AzureVirtualMachineItem)item).getItem());
			openScreen(b, AzureVirtualMachineFragment.class);
		}
	}

	@Override
	public final String getTitle2() {
		return ResourceUtils.getFormattedString(this.getContext(), R.string.azure_title, PcMonitorApp.getComputer().Name);
	}

	@Override
	protected final Serializable loadInBackground(ComputerMonitorClient client) {
		// Fetches by the current computer and the subscription id; the result becomes param for
		// buildItems.
		return client.getAzureVirtualMachineInstances(PcMonitorApp.getComputer().Identifier, subscription.getSubscriptionId());
	}
}
