/*
 * Shows the details of one Exchange receive connector and lets the user change its settings or run
 * its enable and TLS tasks on the monitored computer. setupContext takes the connector from the
 * "rc" argument. loadInBackground re-fetches it by identity, and buildItems, getIconResource,
 * getSubtitle and buildFooterText render whichever copy is newest. Tapping a row in onItemAdded
 * stores a pending command in the shared command and value fields. Numeric rows open a
 * NumberPromptDialog, and onEvent copies its text into value. Toggle rows set value directly and
 * ask for confirmation. onConfigured then sends the pair through SetReceiveConnectorCommandTask,
 * which reports the outcome in a toast.
 */
package exchange.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import ad.ui.IconLoader;
import app.loaders.DetailsListController;
import app.messages.MessageBuilder;
import app.toast.ToastUtils;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.text.StringUtils;
import app.util3.ResourceUtils;
import app.util3.ViewUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeReceiveConnector;
import com.prilatix.data.types.exchange.ExchangeReceiveConnectorCommand;

import dialogs.NumberPromptDialog;
import dialogs.ParentAwareDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;

public final class ReceiveConnectorFragment extends DetailsListController
{
    /**
     * Pending command chosen by the last tapped row; it stays set after sending until another row
     * replaces it.
     */
    private ExchangeReceiveConnectorCommand command;
    private ExchangeReceiveConnector connector;
    /**
     * Pending argument for command, always carried as text: "true" or "false" for the toggle
     * tasks, or the dialog's typed number for the numeric rows.
     */
    private String value;
    /**
     * Localized "Unlimited" label, cached in setupContext and shown by buildItems wherever a limit
     * getter returns -1.
     */
    private String unlimitedText;

    // Sends the pending command once it has been confirmed.
    @Override
    public final void onConfigured(int index)
    {
        // Sends only when both halves of the pending pair exist, so a confirmation that arrives
        // before any row was tapped does nothing. The connector identity comes from the argument
        // copy in this.connector, not from the refreshed state.
        if (this.command != null && this.value != null)
        {
            TaskExecutor.execute(new SetReceiveConnectorCommandTask(this.getContext(),
            PcMonitorApp.getComputer().Identifier,
            this.connector.getIdentity(),
            this.command,
            this.value),
            new Void[0]);
        }
    }

    @Override
    public final void setupContext(Bundle savedState, Bundle initialState)
    {
        // The connector argument is required; without it every later method would dereference a
        // null this.connector.
        if (initialState == null)
        {
            throw new RuntimeException("arguments are mandatory");
        }

        this.connector = (ExchangeReceiveConnector) initialState.getSerializable("rc");

        // savedState is non-null only when the screen is recreated; it restores a command and
        // value that were chosen but not yet sent.
        if (savedState != null)
        {
            this.command = (ExchangeReceiveConnectorCommand) savedState.getSerializable("command");
            this.value = savedState.getString("value");
        }
        
        this.unlimitedText = ResourceUtils.getString(this.getContext(), R.string.Unlimited);
    }

    @Override
    public final void onEvent(ParentAwareDialogFragment dialog)
    {
        // Only the numeric prompt returns text; confirmations for the toggle tasks already set
        // value in onItemAdded.
        if (dialog instanceof NumberPromptDialog)
        {
            NumberPromptDialog numberPromptDialog = (NumberPromptDialog)dialog;
            // Stores the typed text as the pending value that onConfigured sends together with
            // command.
            this.value = numberPromptDialog.getPendingText();
            this.setTitleRes(1);
        }
    }

    @Override
    protected final void onRestoreState(Bundle savedInstanceState)
    {
        // Writes the pending pair under the same keys that setupContext reads back from
        // savedState.
        savedInstanceState.putSerializable("command", this.command);
        savedInstanceState.putString("value", this.value);
    }

    /**
     * Builds a Details section, a Network settings section and, unless the computer is read-only,
     * a Tasks section. Stable ids 1 to 11 are the keys that onItemAdded switches on. Rows with id
     * 0 are display-only and fall through that switch.
     */
    @Override
    protected final ArrayList buildItems(Serializable state)
    {
        ExchangeReceiveConnector connector = (ExchangeReceiveConnector) state;

        Context context = this.getContext();
        ArrayList list = new ArrayList();
        ExchangeReceiveConnector current;

        // state is null until the first background load finishes, so the connector from the
        // arguments is shown meanwhile.
        if (connector == null)
        {
            current = this.connector;
        }
        else
        {
            current = connector;
        }

        // On a read-only computer the numeric rows are built with their last flag false and the
        // Tasks section is left out entirely.
        boolean isReadOnly = PcMonitorApp.getComputer().isReadOnly;

        list.add(new ListHeaderItem(this.getString2(R.string.details)));

        // The comment row appears only when the connector has a non-empty comment.
        if (!StringUtils.isEmpty(current.getComment()))
        {
            list.add(new WrapperItem(0, 0, current.getComment(), ResourceUtils.getString(context, R.string.Comment), false));
        }

        list.add(new WrapperItem(0, 0, MessageBuilder.getEnabledText(context, current.isEnabled()), ResourceUtils.getString(context, R.string.enabled), false));
        String text;
        
        // -1 is shown as the Unlimited label and any other number as its digits, so -1 shows
        // "Unlimited" and 5 shows "5". The same mapping is repeated for the rate limit and both
        // inbound connection limits.
        if (current.getMaxLogonFailures() == -1)
        {
            text = this.unlimitedText;
        }
        else
        {
            text = String.valueOf(current.getMaxLogonFailures());
        }

        list.add(new WrapperItem(1, 0, text, ResourceUtils.getString(context, R.string.MaxLogonFailuresCaps), !isReadOnly));
        // Max message size, and both timeouts below, come from the connector as ready-made text
        // and are shown without the -1 mapping.
        list.add(new WrapperItem(2, 0, current.getMaxMessageSize(), ResourceUtils.getString(context, R.string.MaxMessageSizeCap), !isReadOnly));

        if (current.getMessageRateLimit() == -1)
        {
            text = this.unlimitedText;
        }
        else
        {
            text = String.valueOf(current.getMessageRateLimit());
        }

        list.add(new WrapperItem(3, 0, text, ResourceUtils.getString(context, R.string.MessageRateLimitCap), !isReadOnly));
        list.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.NetworkSettings)));
        list.add(new WrapperItem(4, 0, current.getConnectionInactivityTimeout(), ResourceUtils.getString(context, R.string.ConnectivityInactivityTimeout), !isReadOnly));
        list.add(new WrapperItem(5, 0, current.getConnectionTimeout(), ResourceUtils.getString(context, R.string.ConnectionCapTimeout), !isReadOnly));

        if (current.getMaxInboundConnection() == -1)
        {
            text = this.unlimitedText;
        }
        else
        {
            text = String.valueOf(current.getMaxInboundConnection());
        }

        list.add(new WrapperItem(6, 0, text, ResourceUtils.getString(context, R.string.MaxInboundConnectionsCap), !isReadOnly));

        if (current.getMaxInboundConnectionPerSource() == -1)
        {
            text = this.unlimitedText;
        }
        else
        {
            text = String.valueOf(current.getMaxInboundConnectionPerSource());
        }

        list.add(new WrapperItem(7, 0, text, ResourceUtils.getString(context, R.string.MaxInboundConsPerSource), !isReadOnly));

        int stringRes;

        if (current.isRequireTLS())
        {
            stringRes = R.string.yes;
        }
        else
        {
            stringRes = R.string.no;
        }

        // Require TLS is shown as a yes or no row with id 0; it is changed through task rows 10
        // and 11, not by tapping this row.
        list.add(new WrapperItem(0, 0, this.getString2(stringRes), ResourceUtils.getString(context, R.string.RequireTLS), false));

        if (!isReadOnly)
        {

            list.add(new ListHeaderItem(this.getString2(R.string.tasks)));

            // Only one task of each pair is offered, the one that flips the current state. An
            // enabled connector gets Disable (id 8) and a disabled one gets Enable (id 9).
            if (current.isEnabled())
            {
                list.add(new WrapperItem(8, R.drawable.times_circle, ResourceUtils.getString(context, R.string.disable), ResourceUtils.getString(context, R.string.DisableRecieveConnector), true));
            }
            else
            {
                list.add(new WrapperItem(9, R.drawable.check, ResourceUtils.getString(context, R.string.enable), ResourceUtils.getString(context, R.string.EnableREcieveConnector), true));
            }

            // Likewise, id 10 turns off the TLS requirement when it is on, and id 11 turns it on
            // when it is off.
            if(current.isRequireTLS())
            {
                list.add(new WrapperItem(10, R.drawable.times_circle, ResourceUtils.getString(context, R.string.DisableRequireTLS), ResourceUtils.getString(context, R.string.NoLongerRequireTLSConnections), true));
            }
            else
            {
                list.add(new WrapperItem(11, R.drawable.check, ResourceUtils.getString(context, R.string.EnableRequireTLS), ResourceUtils.getString(context, R.string.RequireTLSForAllConns), true));
            }
        }

        return list;
    }

    /**
     * Maps a tapped row's stable id to a pending command. Ids 1 to 7 open a NumberPromptDialog
     * whose answer arrives in onEvent. Ids 8 to 11 fix value at once and show a confirmation
     * message. Any other id, including 0, leaves the pending pair unchanged.
     */
    @Override
    public final void onItemAdded(ListItem item)
    {
        // Section headers and other non-wrapper items are not actionable.
        if (!(item instanceof WrapperItem))
        {
            return;
        }

        Context context = this.getContext();
        NumberPromptDialog dialog;
        Resources res = context.getResources();
        WrapperItem wrapperItem = (WrapperItem) item;
        switch ((int)wrapperItem.getStableId())
        {
        case 1:
        {
            this.command = ExchangeReceiveConnectorCommand.SetMaxLogonFailures;
            dialog = NumberPromptDialog.newInstance(ResourceUtils.getString(context, R.string.max_logon_failures_cln), false);
            // Pre-fills the prompt with the row's displayed title. For an unlimited limit this is
            // the Unlimited label rather than -1.
            dialog.setPendingText(wrapperItem.getTitle(res));
            this.applyModel(dialog);
            break;
        }
        case 2:
        {
            this.command = ExchangeReceiveConnectorCommand.SetMaxMessageSize;
            // Rows 2, 4 and 5 pass true as the second argument and do not pre-fill the prompt,
            // unlike rows 1, 3, 6 and 7.
            dialog = NumberPromptDialog.newInstance(ResourceUtils.getString(context, R.string.max_message_size_cln), true);
            this.applyModel(dialog);
            break;
        }
        case 3:
        {
            this.command = ExchangeReceiveConnectorCommand.SetMessageRateLimit;
            dialog = NumberPromptDialog.newInstance(ResourceUtils.getString(context, R.string.message_rate_limit_cln), false);
            dialog.setPendingText(wrapperItem.getTitle(res));
            this.applyModel(dialog);
            break;
        }
        case 4:
        {
            this.command = ExchangeReceiveConnectorCommand.SetConnectionInactivityTimeout;
            dialog = NumberPromptDialog.newInstance(ResourceUtils.getString(context, R.string.inactivity_timeout_cln), true);
            this.applyModel(dialog);
            break;
        }
        case 5:
        {
            this.command = ExchangeReceiveConnectorCommand.SetConnectionTimeout;
            dialog = NumberPromptDialog.newInstance(ResourceUtils.getString(context, R.string.connection_timeout_cln), true);
            this.applyModel(dialog);
            break;
        }
        case 6:
        {
            this.command = ExchangeReceiveConnectorCommand.SetMaxInboundConnection;
            dialog = NumberPromptDialog.newInstance(ResourceUtils.getString(context, R.string.max_inbound_connections_cln), false);
            dialog.setPendingText(wrapperItem.getTitle(res));
            this.applyModel(dialog);
            break;
        }
        case 7:
        {
            this.command = ExchangeReceiveConnectorCommand.SetMaxInboundConnectionPerSource;
            dialog = NumberPromptDialog.newInstance(ResourceUtils.getString(context, R.string.max_inbound_connections_per_source_cln), false);
            dialog.setPendingText(wrapperItem.getTitle(res));
            this.applyModel(dialog);
            break;
        }
        case 8:
        {
            this.command = ExchangeReceiveConnectorCommand.SetEnabled;
            // The toggle rows carry the new state as the text "true" or "false".
            // SetReceiveConnectorCommandTask later compares it with "true" to word its result
            // message.
            this.value = "false";
            this.showMessage(ResourceUtils.getString(context, R.string.ConfirmDisableConnector), ResourceUtils.getString(context, R.string.disable));
            break;
        }
        case 9:
        {
            this.command = ExchangeReceiveConnectorCommand.SetEnabled;
            this.value = "true";
            this.showMessage(ResourceUtils.getString(context, R.string.ConfirmEnableConnector), ResourceUtils.getString(context, R.string.enable));
            break;
        }
        case 10:
        {
            this.command = ExchangeReceiveConnectorCommand.SetRequireTLS;
            this.value = "false";
            this.showMessage(ResourceUtils.getString(context, R.string.ConfirmAllowConnectionsWithoutTLS), ResourceUtils.getString(context, R.string.DisableRequireTLS));
            break;
        }
        case 11:
        {
            this.command = ExchangeReceiveConnectorCommand.SetRequireTLS;
            this.value = "true";
            this.showMessage(ResourceUtils.getString(context, R.string.confirmDenyConnectionsWithoutTLS), ResourceUtils.getString(context, R.string.EnableRequireTLS));
            break;
        }
        }
    }

    /**
     * Picks the puzzle-piece icon's tint from the enabled flag: the positive color when enabled,
     * otherwise the theme's disabled_icon attribute.
     */
    @Override
    public final int getIconResource(Serializable state)
    {
        ExchangeReceiveConnector connector = (ExchangeReceiveConnector) state;

        if (connector == null)
        {
            connector = this.connector;
        }

        int iconColor;
        if (connector.isEnabled())
        {
            iconColor = R.color.positive;
        }
        else
        {
            iconColor = ViewUtils.getThemeResource(fragment.getActivity(), R.attr.disabled_icon);
        }

        Drawable drawable = IconLoader.loadIcon(this.getContext(), R.drawable.puzzle_piece, iconColor);

        // The tinted drawable is handed to ImageUpdateRunnable, posted on a Handler for the
        // current thread, so it runs after this method has returned. The returned -1 is not a
        // drawable id.
        new Handler().post(new ImageUpdateRunnable(this, drawable));

        return -1;
    }

    @Override
    public final String getSubtitle(Serializable state)
    {
        ExchangeReceiveConnector connector = (ExchangeReceiveConnector) state;

        if (connector == null)
        {
            connector = this.connector;
        }

        // The subtitle reads Enabled or Disabled from the newest connector copy, falling back to
        // the argument copy before the first load.
        return MessageBuilder.selectText(this.getContext(), connector.isEnabled(), R.string.enabled, R.string.disabled);
    }

    @Override
    public final String buildFooterText(Serializable state)
    {
        ExchangeReceiveConnector connector = (ExchangeReceiveConnector) state;

        if (connector == null)
        {
            connector = this.connector;
        }

        return connector.getName();
    }

    @Override
    public final String getTitle2()
    {
        return ResourceUtils.getFormattedString(this.getContext(), R.string.receive_connector_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    public final Integer getRefreshInterval()
    {
        // This detail screen asks for a refresh every 10; the connector list uses 15 and the
        // replication screens return null.
        return 10;
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client)
    {
        // The result is the state that buildItems and the other rendering methods cast back to
        // ExchangeReceiveConnector.
        return client.getExchangeReceiveConnector(PcMonitorApp.getComputer().Identifier, this.connector.getIdentity());
    }

    /**
     * Sends one receive-connector command off the UI thread and toasts the outcome. The task holds
     * its own copies of the computer id, connector identity, command and value, so reassigning the
     * fragment's fields afterwards does not change a task already started.
     */
    static final class SetReceiveConnectorCommandTask extends AsyncTask
    {
        private Context context;
        private String identifier;
        private String connectorIdentity;
        private ExchangeReceiveConnectorCommand command;
        private String value;

        public SetReceiveConnectorCommandTask(Context context, String identifier, String connectorIdentity, ExchangeReceiveConnectorCommand command, String value)
        {
            this.context = context;
            this.identifier = identifier;
            this.connectorIdentity = connectorIdentity;
            this.command = command;
            this.value = value;
        }

        @Override
        protected final Object doInBackground(Object[] params)
        {
            // A new client is created for each command, built from the stored context.
            ComputerMonitorClient client = new ComputerMonitorClient(this.context);
            return client.executeExchangeReceiveConnectorCommand(this.identifier, this.connectorIdentity, this.command, this.value);
        }

        @Override
        protected final void onPostExecute(Object result)
        {
            // The background result is treated as a Boolean success flag and passed on to
            // MessageBuilder.buildResultMessage together with the command's description.
            Boolean result2 = (Boolean) result;
            super.onPostExecute(result2);
            String message;
            Context context = this.context;
            switch (this.command)
            {
            case SetMessageRateLimit:
            {
                message = ResourceUtils.getString(context, R.string.command_set_msg_rate_limit);
                break;
            }
            case SetConnectionInactivityTimeout:
            {
                message = ResourceUtils.getString(context, R.string.command_set_connectivity_inactivity_timeout);
                break;
            }
            case SetConnectionTimeout:
            {
                message = ResourceUtils.getString(context, R.string.command_set_connection_timeout);
                break;
            }
            case SetRequireTLS:
            {
                message = ResourceUtils.getString(context, R.string.command_set_require_tls);
                break;
            }
            case SetEnabled:
            {
                // SetEnabled gets its wording from value, so "true" yields the enable message and
                // anything else yields the disable message.
                message = MessageBuilder.selectText(context, this.value.equals("true"), R.string.command_enable_receive_connector, R.string.command_disable_receive_connector);
                break;
            }
            case SetMaxInboundConnection:
            {
                message = ResourceUtils.getString(context, R.string.command_set_max_inbound_conns);
                break;
            }
            case SetMaxInboundConnectionPerSource:
            {
                message = ResourceUtils.getString(context, R.string.command_set_max_inbound_conns_per_source);
                break;
            }
            case SetMaxMessageSize:
            {
                message = ResourceUtils.getString(context, R.string.command_set_max_msg_size);
                break;
            }
            case SetMaxLogonFailures:
            {
                message = ResourceUtils.getString(context, R.string.command_set_max_logon_failures);
                break;
            }
            default:
            {
                // Any command not listed here gets an empty description in the toast.
                message = "";
                break;
            }
            }

            ToastUtils.showToast(context, MessageBuilder.buildResultMessage(context, result2, message));
        }
    }
}
