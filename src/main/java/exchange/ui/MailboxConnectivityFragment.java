/*
 * Shows the outcome of a MAPI connectivity test for one mailbox, passed in the arguments under
 * "exchangeMailbox". loadInBackground asks the client to run the test, using the current
 * computer's identifier and the mailbox identity. While the result is null, buildItems shows a
 * header and a "testing" row. Otherwise it shows rows for status, latency, server, database and
 * error. The footer, subtitle and title come from the mailbox name, mailbox alias and computer
 * name.
 */
package exchange.ui;

import android.content.Context;
import android.os.Bundle;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.MAPIResultStatus;
import com.prilatix.data.types.exchange.ExchangeMailbox;
import com.prilatix.data.types.exchange.ExchangeMailboxMAPIConnectivityResult;

import java.io.Serializable;
import java.util.ArrayList;

public final class MailboxConnectivityFragment extends DetailsListController {

	private ExchangeMailbox mailbox;

	@Override
	public final void setupContext(Bundle bundle, Bundle arguments) {
		// Fails at once without arguments, because loadInBackground, buildFooterText and
		// getSubtitle all read the mailbox set here.
		if (arguments == null) {
			throw new RuntimeException("arguments are mandatory");
		}
		this.mailbox = (ExchangeMailbox) arguments.getSerializable("exchangeMailbox");
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final ArrayList buildItems(Serializable result) {
		final ExchangeMailboxMAPIConnectivityResult mapi = (ExchangeMailboxMAPIConnectivityResult) result;

		final Context context = getContext();
		final ArrayList<ListItem> list = new ArrayList<ListItem>();

		list.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.details)));

		if (mapi == null) {
			list.add(new WrapperItem(R.drawable.search, R.drawable.search, ResourceUtils.getString(context, R.string.testing_mapi_connectivity), null, false));
			return list;
		}

		// The status value supplies its own icon for both icon slots and its own name resource for
		// the row text.
		list.add(new WrapperItem(mapi.ResultStatus.getImg(), mapi.ResultStatus.getImg(), ResourceUtils.getString(context, mapi.ResultStatus.getNameResId()), ResourceUtils.getString(context,
				R.string.Result), false));
		// An icon id of 0 gives a plain value row, with the value first and its label second.
		list.add(new WrapperItem(0, 0, mapi.Latency, ResourceUtils.getString(context, R.string.Latency), false));
		list.add(new WrapperItem(0, 0, mapi.ServerName, ResourceUtils.getString(context, R.string.Server), false));
		list.add(new WrapperItem(0, 0, mapi.Database, ResourceUtils.getString(context, R.string.Database), false));
		// The server error text is shown only when the status is FAILURE; any other status shows
		// the no-errors string.
		list.add(new WrapperItem(0, 0, mapi.ResultStatus == MAPIResultStatus.FAILURE ? mapi.Error : ResourceUtils.getString(context, R.string.NoErrors), ResourceUtils.getString(context, R.string.error), false));

		return list;
	}

	@Override
	public final int getIconResource(Serializable result) {
		return R.drawable.folder_tree;
	}

	@Override
	protected final Serializable loadInBackground(ComputerMonitorClient client) {
		return client.getExchangeMailboxMAPIConnectivity(PcMonitorApp.getComputer().Identifier, this.mailbox.Identity);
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
		return ResourceUtils.getFormattedString(getContext(), R.string.mailbox_api_connectivity_title, PcMonitorApp.getComputer().Name);
	}
}
