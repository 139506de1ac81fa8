/*
 * Shows details of one mailbox, passed under "exchangeMailbox", and a task list linking to
 * statistics, MAPI connectivity and protocol screens. On computers that are not read-only it also
 * adds a row that toggles Global Address List visibility. loadInBackground returns an empty
 * string, so every row is built from the passed mailbox. Tapping the toggle row shows a prompt
 * through showError. onConfigured then starts SetGalVisibilityTask with the inverted hidden flag,
 * flips the local flag and schedules a refresh so the rows rebuild from the new state.
 */
package exchange.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.messages.MessageBuilder;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.toast.ToastUtils;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeMailbox;

import java.io.Serializable;
import java.util.ArrayList;

public final class MailboxDetailFragment extends DetailsListController {

	private ExchangeMailbox mailbox;

	@Override
	public final void onConfigured(int which) {
		// Guards against a missing mailbox; the which value is not inspected, so any configured
		// choice triggers the toggle.
		if (this.mailbox != null) {
			// The task receives the opposite of the current flag: if the mailbox is hidden now
			// (true), the task is sent false.
			final SetGalVisibilityTask task = new SetGalVisibilityTask(getContext(), PcMonitorApp.getComputer().Identifier, this.mailbox.Identity, !this.mailbox.HiddenFromAddressListsEnabled);
			TaskExecutor.execute(task, new Void[0]);
			// The local state is flipped right away; the task reports the outcome.
			this.mailbox.HiddenFromAddressListsEnabled = !this.mailbox.HiddenFromAddressListsEnabled;
			// Rebuilding the list makes the yes/no row and the toggle label follow the flipped
			// flag.
			scheduleRefresh();
		}
	}

	@Override
	public final void setupContext(Bundle bundle, Bundle arguments) {
		if (arguments == null) {
			throw new RuntimeException("arguments are mandatory");
		}
		this.mailbox = (ExchangeMailbox) arguments.getSerializable("exchangeMailbox");
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final ArrayList buildItems(Serializable result) {
		// The result is only the empty string from loadInBackground and is not used below.
		String status = (String) result;

		final ArrayList<ListItem> list = new ArrayList<ListItem>();
		final Context context = getContext();

		list.add(new ListHeaderItem(getString2(R.string.details)));
		list.add(new WrapperItem(0, 0, mailbox.ServerName, getString2(R.string.Server), false));
		list.add(new WrapperItem(0, 0, mailbox.DatabaseName, getString2(R.string.Database), false));
		list.add(new WrapperItem(0, 0, mailbox.UserPrincipalName, getString2(R.string.UserPrincipal), false));
		list.add(new WrapperItem(0, 0, mailbox.ProhibitSendQuota, getString2(R.string.ProhibitSendQuota), false));
		list.add(new WrapperItem(0, 0, getString2(mailbox.HiddenFromAddressListsEnabled ? R.string.yes : R.string.no), getString2(R.string.HiddenFromAddressLists), false));

		list.add(new ListHeaderItem(getString2(R.string.tasks)));

		list.add(new WrapperItem(R.drawable.chart_line, R.drawable.chart_line, getString2(R.string.Statistics), getString2(R.string.ViewMailboxStats), true));
		list.add(new WrapperItem(R.drawable.folder_tree, R.drawable.folder_tree, getString2(R.string.MAPIConnectivity), getString2(R.string.TestMAPIConnectivity), true));
		list.add(new WrapperItem(R.drawable.ethernet, R.drawable.ethernet, getString2(R.string.Protocols), getString2(R.string.ManageProtocols), true));

		// Read-only computers get no toggle row, so the address_book branch in onItemAdded is only
		// reachable when writes are allowed.
		if (!PcMonitorApp.getComputer().isReadOnly) {
			// Both the short and the full label are picked between the show and hide strings by
			// the current hidden flag.
			String galText = MessageBuilder.chooseText(context, mailbox.HiddenFromAddressListsEnabled, R.string.show_in_gal, R.string.hide_from_gal);
			String galFullText = MessageBuilder.chooseText(context, mailbox.HiddenFromAddressListsEnabled, R.string.show_in_gal_full, R.string.hide_from_gal_full);
			list.add(new WrapperItem(R.drawable.address_book, R.drawable.address_book, galText, galFullText, true));
		}

		return list;
	}

	@Override
	public final void onItemAdded(ListItem item) {
		if (item instanceof WrapperItem) {
			WrapperItem activator = (WrapperItem) item;
			final Bundle args = new Bundle();
			args.putSerializable("exchangeMailbox", this.mailbox);

			// Task rows are told apart only by icon id; detail rows carry icon 0, match no case
			// and do nothing on tap.
			switch (activator.getIconResId()) {
			case R.drawable.ethernet:
				openScreen(args, MailboxProtocolsFragment.class);
				break;
			case R.drawable.chart_line:
				openScreen(args, MailboxStatisticsFragment.class);
				break;
			case R.drawable.folder_tree:
				openScreen(args, MailboxConnectivityFragment.class);
				break;
			case R.drawable.address_book:
				final Context context = getContext();
				// The prompt's texts follow the same hidden flag as the row label; confirming it
				// leads to onConfigured.
				showError(0, MessageBuilder.chooseText(context, mailbox.HiddenFromAddressListsEnabled, R.string.show_in_gal_full, R.string.hide_from_gal_full), MessageBuilder.chooseText(
						context, mailbox.HiddenFromAddressListsEnabled, R.string.show_in_gal, R.string.hide_from_gal));
				break;
			}
		}
	}

	@Override
	public final int getIconResource(Serializable result) {
		return R.drawable.mailbox;
	}

	@Override
	protected final Serializable loadInBackground(ComputerMonitorClient client) {
		return "";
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
		return ResourceUtils.getFormattedString(getContext(), R.string.exchange_mailbox_title, PcMonitorApp.getComputer().Name);
	}

	/**
	 * Sends the new hidden value for a mailbox to the monitored computer in the background, then
	 * toasts a message built from the returned success value.
	 */
	static final class SetGalVisibilityTask extends AsyncTask<Void, Void, Boolean> {

		private Context context;
		private boolean hidden;
		private String mailboxIdentity;
		private String serverId;

		SetGalVisibilityTask(Context context, String serverId, final String mailboxIdentity, boolean hidden) {
			this.context = context;
			this.serverId = serverId;
			this.mailboxIdentity = mailboxIdentity;
			this.hidden = hidden;
		}

		@Override
		protected final Boolean doInBackground(Void... params) {
			// A new client is created from the stored context for this single call.
			return new ComputerMonitorClient(context).setExchangeMailboxGalVisibility(serverId, mailboxIdentity, hidden);
		}

		@Override
		protected final void onPostExecute(Boolean success) {
			String message = MessageBuilder.buildMessageForResult(context, success, R.string.command_set_gal_visibility);
			ToastUtils.show(context, message);
		}
	}
}
