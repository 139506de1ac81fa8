/*
 * Shows the details of one Azure subscription as a read-only list of labelled rows. setupContext
 * has to run first: it takes the subscription from the saved bundle under "subscription" and
 * throws if none is found, because loadInBackground and buildFooterText both dereference it.
 * loadInBackground fetches the details for the current computer, and the result comes back as
 * param to buildItems, getSubtitle and the other display hooks. A null param means the details
 * have not loaded yet.
 */
package azure2;

import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.azure.AzureSubscription;
import com.prilatix.data.types.azure.AzureSubscriptionDetails;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

public final class AzureSubscriptionDetailsFragment extends DetailsListController
{
	private AzureSubscription subscription;

	@Override
	public final void setupContext(
			Bundle state,
			Bundle savedInstanceState) {
		// Only savedInstanceState is read here, not the state bundle, so the subscription must
		// arrive under the "subscription" key of that bundle.
		if(savedInstanceState!=null) {
			subscription = (AzureSubscription)savedInstanceState.getSerializable("subscription");
		}
		// Failing here keeps later calls that read subscription from running with null.
		if(subscription==null) {
			throw new RuntimeException("azure subsciption details not found");
		}
	}

	@Override
	protected final ArrayList<ListItem> buildItems(
			Serializable param)
	{
		AzureSubscriptionDetails data = (AzureSubscriptionDetails)param;
		final ArrayList<ListItem> items = new ArrayList<ListItem>();
		items.add(new ListHeaderItem(this.getString2(R.string.details)));
		// A null param means nothing has loaded yet, so one placeholder row with the search icon
		// stands in for all field rows.
		if(data==null) {
			items.add(new WrapperItem(R.drawable.search, R.drawable.search,
					this.getString2(R.string.load_subscription_details), null, false));
		} else {
			// Each field row passes -1 for both icon arguments instead of a drawable id, with the
			// value as title and the localized label as subtitle, in a fixed order.
			items.add(new WrapperItem(-1, -1,
					data.getSubscriptionId(), this.getString2(R.string.ID), false));
			items.add(new WrapperItem(-1, -1,
					data.getName(), this.getString2(R.string.name), false));
			items.add(new WrapperItem(-1, -1,
					data.getStatus(), this.getString2(R.string.status), false));
			items.add(new WrapperItem(-1, -1,
					data.getAccountAdminEmail(), this.getString2(R.string.AccountAdminEmail), false));
			items.add(new WrapperItem(-1, -1,
					data.getServiceAdminEmail(), this.getString2(R.string.ServiceAdminEmail), false));
			items.add(new WrapperItem(-1, -1,
					data.getCurrentCoreCount(), this.getString2(R.string.CurrentCoreCount), false));
			items.add(new WrapperItem(-1, -1,
					data.getMaxCoreCount(), this.getString2(R.string.MaxCoreCount), false));
			items.add(new WrapperItem(-1, -1,
					data.getCurrentHostedServices(), this.getString2(R.string.CurrentHostedServices), false));
			items.add(new WrapperItem(-1, -1,
					data.getMaxHostedServices(), this.getString2(R.string.MaxHostedServices), false));
			items.add(new WrapperItem(-1, -1,
					data.getCurrentStorageAccounts(), this.getString2(R.string.CurrentStorageAccounts), false));
			items.add(new WrapperItem(-1, -1,
					data.getMaxStorageAccounts(), this.getString2(R.string.MaxStorageAccounts), false));
		}
		return items;
	}

	@Override
	public final int getIconResource(Serializable param) {
		return R.drawable.azuresubsc96;
	}

	@Override
	public final String getSubtitle(Serializable param) {
		AzureSubscriptionDetails data = (AzureSubscriptionDetails)param;
		// Uses the same null test as buildItems, so the subtitle and the list agree on whether
		// data has loaded.
		return this.getString2(
				(data==null) ? R.string.load_subscription_details : R.string.AzureSubDetails);
	}

	@Override
	public final Integer getRefreshInterval() {
		// The controller is given 15 as the refresh interval for reloading these details.
		return 15;
	}

	@Override
	public final String buildFooterText(Serializable param) {
		AzureSubscriptionDetails data = (AzureSubscriptionDetails)param;
		// The footer takes its name from the subscription passed in, not from the loaded data, so
		// it is available before loading finishes.
		return subscription.getName();
	}

	@Override
	public final String getTitle2() {
		return ResourceUtils.getFormattedString(this.getContext(), R.string.azure_title, PcMonitorApp.getComputer().Name);
	}

	@Override
	protected final Serializable loadInBackground(ComputerMonitorClient client) {
		// Queries by the current computer's identifier and this subscription's id; the returned
		// object is what buildItems later receives as param.
		return client.getAzureSubscriptionDetails(PcMonitorApp.getComputer().Identifier, subscription.getSubscriptionId());
	}
}
