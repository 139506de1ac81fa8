/*
 * Shows storage and logon statistics for the mailbox passed under "exchangeMailbox".
 * loadInBackground asks the client for them, using the current computer's identifier and the
 * mailbox identity. While the result is null, buildItems shows a header and a loading row.
 * Otherwise it shows ten label/value rows taken straight from the result fields, in a fixed order.
 * The title names the current computer; the subtitle and footer come from the mailbox alias and
 * name.
 */
package exchange.ui;

import android.os.Bundle;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeMailbox;
import com.prilatix.data.types.exchange.ExchangeMailboxStatisticsResult;

import java.io.Serializable;
import java.util.ArrayList;

public final class MailboxStatisticsFragment extends DetailsListController {

	private ExchangeMailbox mailbox;

	@Override
	public final void setupContext(Bundle bundle, Bundle arguments) {
		// Fails at once without arguments, since loading, footer and subtitle all read the
		// mailbox.
		if (arguments == null) {
			throw new RuntimeException("arguments are mandatory");
		}
		this.mailbox = (ExchangeMailbox) arguments.getSerializable("exchangeMailbox");
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final ArrayList buildItems(Serializable result) {
		final ExchangeMailboxStatisticsResult status = (ExchangeMailboxStatisticsResult) result;
		final ArrayList<ListItem> list = new ArrayList<ListItem>();
		list.add(new ListHeaderItem(getString2(R.string.details)));

		// A null result yields only the header and a loading row.
		if (status == null) {
			list.add(new WrapperItem(R.drawable.search, R.drawable.search, getString2(R.string.loading_mailbox_statistics), null, false));
			return list;
		}

		// Each value is placed as received, with no unit conversion or date formatting; icon 0
		// means the row shows no icon.
		list.add(new WrapperItem(0, 0, status.ItemCount, getString2(R.string.ItemCount), false));
		list.add(new WrapperItem(0, 0, status.DeletedItemCount, getString2(R.string.DeleteItemCount), false));
		list.add(new WrapperItem(0, 0, status.AssociatedItemCount, getString2(R.string.AssItemCount), false));
		list.add(new WrapperItem(0, 0, status.StorageLimitStatus, getString2(R.string.StorageLimitStatus), false));
		list.add(new WrapperItem(0, 0, status.TotalItemSize, getString2(R.string.TotalItemSize), false));
		list.add(new WrapperItem(0, 0, status.TotalDeletedItemSize, getString2(R.string.TotalDeletedItemSize), false));
		list.add(new WrapperItem(0, 0, status.LastLogonTime, getString2(R.string.LastLogonTime), false));
		list.add(new WrapperItem(0, 0, status.LastLoggedOnUserAccount, getString2(R.string.LastLoggedOnUserAccount), false));
		list.add(new WrapperItem(0, 0, status.LastLogoffTime, getString2(R.string.LastLogoffTime), false));
		list.add(new WrapperItem(0, 0, status.OriginatingServer, getString2(R.string.OriginatingServer), false));

		return list;
	}

	@Override
	public final int getIconResource(Serializable result) {
		return R.drawable.chart_line;
	}

	@Override
	protected final Serializable loadInBackground(ComputerMonitorClient client) {
		return client.getExchangeMailboxStatistics(PcMonitorApp.getComputer().Identifier, mailbox.Identity);
	}

	@Override
	public final String buildFooterText(Serializable loadResult) {
		return this.mailbox.Name;
	}

	@Override
	public final String getSubtitle(Serializable loadResult) {
		return this.mailbox.Alias;
	}

	@Override
	public final String getTitle2() {
		return ResourceUtils.getFormattedString(getContext(), R.string.mailbox_statistics_title, PcMonitorApp.getComputer().Name);
	}
}
