/*
 * Lists the Azure subscriptions known for the current computer and opens a subscription's overview
 * screen when one is chosen. loadInBackground fetches the list, and the result comes back as param
 * to buildItems and getSubtitle, where null means still loading. buildItems wraps each
 * subscription in an AzureSubscriptionItem. onItemAdded unwraps the chosen one and hands it to
 * AzureSubscriptionFragment under "subscription", a key that screen requires.
 */
package azure2;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.azure.AzureSubscription;
import com.prilatix.data.types.azure.AzureSubscriptions;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.WrapperItem;
import app.adhoc.ListItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;
import azure.AzureSubscriptionItem;

public final class AzureSubscriptionsFragment extends DetailsListController
{
	@Override
	protected final ArrayList<ListItem> buildItems(
			Serializable param)
	{
		AzureSubscriptions data = (AzureSubscriptions)param;
		final Context context = getContext();
		final ArrayList<ListItem> items = new ArrayList<ListItem>();
		// Until data arrives, a header and one loading row are shown.
		if(data==null)
		{
			items.add(new ListHeaderItem(context.getString(R.string.Subscriptions)));
			items.add(new WrapperItem(R.drawable.search, R.drawable.search,
					context.getString(R.string.loading_subscriptions), null, false));
		}
		else
		{
			// If the loaded object has no list, nothing is added and the list stays empty;
			// getSubtitle reports an unknown error for the same case.
			if(data.getSubscriptions()!=null)
			{
				items.add(new ListHeaderItem(this.getString2(R.string.Subscriptions)));
				for(AzureSubscription sub : data.getSubscriptions()) {
					items.add(new AzureSubscriptionItem(sub));
				}
				final ListItem item;
				final int count = data.getSubscriptions().size();
				// A count of 0 gives the no-subscriptions text. Any other count selects a plural
				// form, so 2 gives the form for two.
				if(count==0) {
					item = new FooterItem(ResourceUtils.getString(context, R.string.no_suscriptions_found));
				} else {
					item = new FooterItem(ResourceUtils.getQuantityString2(context, R.plurals.subscriptions_found, count));
				}
				items.add(item);
			}
		}
		return items;
	}

	@Override
	public final void onItemAdded(ListItem item)
	{
		// Other rows, such as the header and the footer, open nothing.
		if(item instanceof AzureSubscriptionItem) {
			final AzureSubscription sub = ((AzureSubscriptionItem)item).getItem();
			Bundle b = new Bundle();
			b.putSerializable("subscription", sub);
			openScreen(b, AzureSubscriptionFragment.class);
		}
	}

	@Override
	public final int getIconResource(Serializable param) {
		return R.drawable.azure96;
	}

	@Override
	public final String getSubtitle(Serializable param) {
		AzureSubscriptions data = (AzureSubscriptions)param;
		final Context context = getContext();
		// Gives one of three subtitles: loading for null data, the management label when a list is
		// present, and unknown error when the list is null.
		if(data==null)
			return ResourceUtils.getString(context, R.string.loading);
		else{
			if(data.getSubscriptions()!=null) {
				return ResourceUtils.getString(context, R.string.Management);
			} else {
				return ResourceUtils.getString(context, R.string.UnknownError);
			}
		}
	}

	@Override
	public final Integer getRefreshInterval() {
		return 15;
	}

	@Override
	public final String buildFooterText(Serializable param) {
		AzureSubscriptions data = (AzureSubscriptions)param;
		// The footer is a fixed label whatever the data.
		return this.getString2(R.string.Azure);
	}

	@Override
	public final String getTitle2() {
		return ResourceUtils.getFormattedString(this.getContext(), R.string.azure_title, PcMonitorApp.getComputer().Name);
	}

	@Override
	protected final Serializable loadInBackground(
			ComputerMonitorClient client) {
		return client.getAzureSubscriptions(PcMonitorApp.getComputer().Identifier);
	}
}
