/*
 * Lists eight access protocols for the mailbox passed under "exchangeMailbox" and whether each is
 * enabled, and lets the user switch one. Tapping a ProtocolItem stores that protocol and its
 * current state, then shows a prompt to enable or disable it. onConfigured sends the opposite
 * state through SetProtocolEnabledTask. onRestoreState writes the selection into a bundle and
 * setupContext reads it back, so a pending choice survives recreation. Unlike the mailbox detail
 * screen, no refresh is scheduled after the change.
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
import com.prilatix.data.types.exchange.ExchangeMailboxProtocol;
import com.prilatix.data.types.exchange.ExchangeMailboxProtocolsResult;

import exchange.items.ProtocolItem;

import java.io.Serializable;
import java.util.ArrayList;

public final class MailboxProtocolsFragment extends DetailsListController {

	/**
	 * Holds the state of the selected protocol when it was tapped, not the state being requested.
	 */
	private boolean protocolEnabled;
	private ExchangeMailboxProtocol selectedProtocol;
	private ExchangeMailbox mailbox;

	@Override
	public final void onConfigured(int which) {
		// Nothing is sent until a protocol has been tapped or restored from saved state.
		if (this.selectedProtocol != null) {
			// The task is asked for the inverse of the stored state: a protocol that was enabled
			// (true) is sent false.
			final SetProtocolEnabledTask task = new SetProtocolEnabledTask(getContext(), PcMonitorApp.getComputer().Identifier, this.mailbox.Identity, this.selectedProtocol, !this.protocolEnabled);
			TaskExecutor.execute(task, new Void[0]);
		}
	}

	@Override
	public final void setupContext(Bundle bundle, Bundle arguments) {
		if (arguments == null) {
			throw new RuntimeException("arguments are mandatory");
		}

		this.mailbox = (ExchangeMailbox) arguments.getSerializable("exchangeMailbox");

		// The first bundle is saved state; it is absent on first creation, leaving false and null.
		if (bundle != null) {
			this.protocolEnabled = bundle.getBoolean("enabled");
			this.selectedProtocol = (ExchangeMailboxProtocol) bundle.getSerializable("selected");
		}
	}

	@Override
	protected final void onRestoreState(Bundle bundle) {
		// The keys must match the ones setupContext reads, or the selection is lost on recreation.
		bundle.putBoolean("enabled", this.protocolEnabled);
		bundle.putSerializable("selected", this.selectedProtocol);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final ArrayList buildItems(Serializable result) {
		final ExchangeMailboxProtocolsResult status = (ExchangeMailboxProtocolsResult) result;
		final ArrayList<ListItem> list = new ArrayList<ListItem>();
		list.add(new ListHeaderItem(getString2(R.string.Protocols)));

		if (status == null) {
			list.add(new WrapperItem(R.drawable.search, R.drawable.search, getString2(R.string.loading_mailbox_protocols), null, false));
			return list;
		}

		// Each row also gets the read-only flag alongside its enabled state.
		final boolean readOnly = PcMonitorApp.getComputer().isReadOnly;

		list.add(new ProtocolItem(ExchangeMailboxProtocol.POP, status.PopEnabled, readOnly));
		list.add(new ProtocolItem(ExchangeMailboxProtocol.IMAP, status.ImapEnabled, readOnly));
		list.add(new ProtocolItem(ExchangeMailboxProtocol.MAPI, status.MAPIEnabled, readOnly));
		list.add(new ProtocolItem(ExchangeMailboxProtocol.ECP, status.ECPEnabled, readOnly));
		list.add(new ProtocolItem(ExchangeMailboxProtocol.EMWS, status.EmwsEnabled, readOnly));
		list.add(new ProtocolItem(ExchangeMailboxProtocol.EWS, status.EwsEnabled, readOnly));
		list.add(new ProtocolItem(ExchangeMailboxProtocol.ACTIVESYNC, status.ActiveSyncEnabled, readOnly));
		list.add(new ProtocolItem(ExchangeMailboxProtocol.OWA, status.OWAEnabled, readOnly));

		return list;
	}

	@Override
	public final void onItemAdded(ListItem item) {
		if (item instanceof ProtocolItem) {
			ProtocolItem protocolItem = (ProtocolItem) item;
			this.selectedProtocol = protocolItem.getProtocol();
			this.protocolEnabled = protocolItem.isEnabled();
			final Context context = getContext();

			// For an enabled protocol the prompt uses ask_disable_protocol, formatted with the
			// protocol's name, and the disable button text; otherwise it uses the enable variants.
			showError(0, ResourceUtils.getFormattedString(context, this.protocolEnabled ? R.string.ask_disable_protocol : R.string.ask_enable_protocol, selectedProtocol.name), MessageBuilder.chooseText(
					context, this.protocolEnabled, R.string.disable, R.string.enable));
		}
	}

	@Override
	public final int getIconResource(Serializable result) {
		return R.drawable.ethernet;
	}

	@Override
	protected final Serializable loadInBackground(ComputerMonitorClient client) {
		return client.getExchangeMailboxProtocols(PcMonitorApp.getComputer().Identifier, mailbox.Identity);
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
		return ResourceUtils.getFormattedString(getContext(), R.string.mailbox_protocols_title, PcMonitorApp.getComputer().Name);
	}

	/**
	 * Switches one protocol of a mailbox on or off in the background and toasts the outcome.
	 */
	static final class SetProtocolEnabledTask extends AsyncTask<Void, Void, Boolean> {

		private final Context context;
		private boolean enabled;
		private String mailboxIdentity;
		private ExchangeMailboxProtocol protocol;
		private String serverId;

		SetProtocolEnabledTask(Context context, String serverId, final String mailboxIdentity, ExchangeMailboxProtocol protocol, boolean enabled) {
			this.context = context;
			this.serverId = serverId;
			this.mailboxIdentity = mailboxIdentity;
			this.protocol = protocol;
			this.enabled = enabled;
		}

		@Override
		protected final Boolean doInBackground(Void... params) {
			return new ComputerMonitorClient(context).setExchangeMailboxProtocolState(serverId, mailboxIdentity, protocol.toString(), enabled);
		}

		@Override
		protected final void onPostExecute(Boolean result) {
			Context context = this.context;
			// The command wording is chosen by the requested state, enable or disable, and is
			// combined with the result into the toast text.
			String text = MessageBuilder.buildMessageWithDetail(context, result, MessageBuilder.chooseText(context, this.enabled, R.string.command_enable_protocol, R.string.command_disable_protocol));
			ToastUtils.show(context, text);
		}
	}
}
