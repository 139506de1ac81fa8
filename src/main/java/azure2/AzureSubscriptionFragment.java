/*
 * Shows an overview of one Azure subscription and links on to its details and to its virtual
 * machines. setupContext reads the subscription from the saved bundle and builds two fixed rows,
 * detailsRow and noVmRow, which buildItems adds by reference. onItemAdded relies on that identity:
 * it compares the chosen item with those rows to decide which screen to open, and passes the same
 * subscription on under "subscription". loadInBackground fetches the overview for the current
 * computer; its result arrives as param, and null means not loaded yet.
 */
package azure2;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.azure.AzureSubscription;
import com.prilatix.data.types.azure.AzureSubscriptionOverview;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.ListHeaderItem;
import app.adhoc.WrapperItem;
import app.adhoc.ListItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

public final class AzureSubscriptionFragment extends DetailsListController
{
	private AzureSubscription subscription;
	/**
	 * Built once in setupContext and reused on every rebuild, so onItemAdded can recognise it by
	 * reference.
	 */
	private WrapperItem detailsRow;

	@Override
	public final void setupContext(
			Bundle state,
			Bundle savedInstanceState) {
		if(savedInstanceState!=null) {
			subscription = (AzureSubscription)savedInstanceState.getSerializable("subscription");
		}
		if(subscription==null) {
			throw new RuntimeException("azure subsciption not found");
		}
		final Context context = this.getContext();
		// Both fixed rows are created here, after the subscription check, so they exist before
		// buildItems can add them.
		detailsRow = new WrapperItem(R.drawable.azuresubscdet64, R.drawable.azuresubscdet64,
				ResourceUtils.getString(context, R.string.Subscription),
				ResourceUtils.getString(context, R.string.ViewSubDetails),
				true);
		noVmRow = new WrapperItem(R.drawable.pc_online, R.drawable.pc_online,
				ResourceUtils.getString(context, R.string.NoVMFound),
				null,
				false);
	}

	@Override
	protected final ArrayList<ListItem> buildItems(
			Serializable param)
	{
		AzureSubscriptionOverview data = (AzureSubscriptionOverview)param;
		final Context context = this.getContext();
		final ArrayList<ListItem> items = new ArrayList<ListItem>();
		items.add(new ListHeaderItem(this.getString2(R.string.details)));
		// The states are checked in order: not loaded, error, connection still initializing, and
		// only then real content. Each of the first three gives a single status row.
		if(data==null) {
			items.add(new WrapperItem(R.drawable.search, R.drawable.search,
					this.getString2(R.string.loading_details), null, false));
		} else if(data.isError()) {
			items.add(new WrapperItem(R.drawable.times_circle, R.drawable.times_circle,
					this.getString2(R.string.AnErrorOccured), data.getErrorDescription(), false));
		} else if(!data.isInitialized()) {
			items.add(new WrapperItem(R.drawable.info_circle, R.drawable.info_circle,
					ResourceUtils.getString(context, R.string.ConnectionBeingInitialized),
					ResourceUtils.getString(context, R.string.please_wait), false));
		} else {
			items.add(detailsRow);
			// A null VM count is treated like zero. Example: a count of 3 gives a row titled with
			// the bracket label followed by "3)", while 0 or null adds noVmRow instead.
			if(data.getVirtualMachines()!=null && data.getVirtualMachines().intValue()>0) {
				items.add(new WrapperItem(R.drawable.pc_online, R.drawable.pc_online,
						this.getString2(R.string.VirtualMachinesbracket)+data.getVirtualMachines()+")",
						this.getString2(R.string.ManageVirtualMachines), true));
			} else {
				// show a message only indicating there are no VMs
				items.add(noVmRow);
			}
		}
		return items;
	}

	@Override
	public final void onItemAdded(ListItem item)
	{
		// The row is recognised by identity with the stored detailsRow, not by comparing titles.
		if(item==detailsRow) {
			Bundle b = new Bundle();
			b.putSerializable("subscription", subscription);
			openScreen(b, AzureSubscriptionDetailsFragment.class);
		} else if(((WrapperItem)item).getIconResId()==R.drawable.pc_online && item!=noVmRow) {
			Bundle b = new Bundle();
			b.putSerializable("subscription", subscription);
			openScreen(b, AzureVirtualMachinesFragment.class);
		}
	}

	@Override
	public final int getIconResource(Serializable param) {
		return R.drawable.azuresubsc96;
	}

	@Override
	public final String getSubtitle(Serializable param) {
		AzureSubscriptionOverview data = (AzureSubscriptionOverview)param;
		// Shows loading text while param is null and the subscription label after that.
		return ResourceUtils.getString(this.getContext(),
				data==null ? R.string.loading_subscription : R.string.AzureSubscription);
	}

	@Override
	public final Integer getRefreshInterval() {
		return 15;
	}

	@Override
	public final String buildFooterText(Serializable param) {
		AzureSubscriptionOverview data = (AzureSubscriptionOverview)param;
		// The footer name comes from the subscription, so it shows before the overview loads.
		return subscription.getName();
	}

	@Override
	public final String getTitle2() {
		return ResourceUtils.getFormattedString(this.getContext(), R.string.azure_title, PcMonitorApp.getComputer().Name);
	}

	/**
	 * Being static, this row is shared by all instances and replaced each time setupContext runs.
	 * onItemAdded compares against the row created most recently.
	 */
	private static WrapperItem noVmRow;
	@Override
	protected final Serializable loadInBackground(
			ComputerMonitorClient client) {
		// Fetches by the current computer and this subscription's id; the result becomes param for
		// buildItems.
		return client.getAzureSubscriptionOverview(PcMonitorApp.getComputer().Identifier,
				subscription.getSubscriptionId());
	}
}
