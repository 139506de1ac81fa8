/*
 * Detail and control screen for one Exchange send connector. buildItems shows the connector from
 * the "sc" argument until loadInBackground returns a fresh copy, and it adds enable or disable and
 * TLS tasks unless the computer is read-only. Tapping a task or the maximum message size row
 * records a pending command and value, through a confirmation message or a number prompt.
 * onConfigured then runs SendConnectorCommandTask, which calls the server off the main thread and
 * reports the outcome in a toast. The pending command and value are written to the state bundle so
 * they survive recreation.
 */
package exchange.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.messages.MessageBuilder;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.text.StringUtils;
import app.toast.ToastUtils;
import app.util3.ResourceUtils;
import app.util3.ViewUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeSendConnector;
import com.prilatix.data.types.exchange.ExchangeSendConnectorCommand;

import dialogs.NumberPromptDialog;
import dialogs.ParentAwareDialogFragment;

import ad.ui.IconLoader;

import java.io.Serializable;
import java.util.ArrayList;

public final class SendConnectorFragment extends DetailsListController
{
    /**
     * Runs one connector command on a background thread and shows the result as a toast; every
     * input is fixed in the constructor.
     */
    static final class SendConnectorCommandTask extends AsyncTask<Void, Void, Boolean>
    {
        private Context context;
        private ExchangeSendConnectorCommand command;
        private String connectorIdentity;
        private String serverIdentifier;
        private String value;

        public SendConnectorCommandTask(Context paramContext, String paramString1, String paramString2, ExchangeSendConnectorCommand paramExchangeSendConnectorCommand, String paramString3)
        {
            context = paramContext;
            serverIdentifier = paramString1;
            connectorIdentity = paramString2;
            command = paramExchangeSendConnectorCommand;
            value = paramString3;
        }

        /**
         * A new client is created from the stored context on each run, and its Boolean result goes
         * to onPostExecute.
         */
        protected final Boolean doInBackground(Void[] params)
        {
            return new ComputerMonitorClient(context).executeExchangeSendConnectorCommand(serverIdentifier, connectorIdentity, command, value);
        }

        protected final void onPostExecute(Boolean result)
        {
            super.onPostExecute(result);
            String str = "";

            // The action text is chosen by the command's ordinal; any other ordinal leaves it
            // empty, so the result message is built around an empty action. In the toggle case,
            // the value "true" selects the first text and any other value selects the second.
            switch (command.ordinal())
            {
                case 2:
                    str = context.getString(R.string.command_set_max_msg_size);

                    break;

                case 0:
                    str = MessageBuilder.buildToggleMessage(context, value.equals("true"), R.string.command_enable_receive_connector, R.string.command_disable_receive_connector);

                    break;

                case 1:
                    str = context.getString(R.string.command_set_require_tls);
                    break;

                default:
                    break;
            }

            ToastUtils.show(context, MessageBuilder.buildResultMessage(context, result, str));
        }
    }

    /**
     * Connector passed in the arguments. Its identity addresses every load and command, and
     * buildItems and the icon and subtitle methods fall back to it while no loaded copy exists.
     */
    private ExchangeSendConnector connector;
    /**
     * Pending command and its value. Both must be non-null before onConfigured sends anything, and
     * both are kept in the state bundle.
     */
    private ExchangeSendConnectorCommand command;
    private String value;


    @Override
    public final void onConfigured(int paramInt)
    {
        // Nothing is sent until a command and a value are both pending. The max size row sets only
        // the command; its value comes from the number prompt through onEvent.
        if ((command != null) && (value != null)) {
            TaskExecutor.execute(
                    new SendConnectorCommandTask(
                            getContext(),
                            PcMonitorApp.getComputer().Identifier,
                            connector.getIdentity(),
                            command,
                            value
                    ),
                    new Void[0]);
        }

    }

    @Override
    public final void setupContext(Bundle restoredState, Bundle arguments)
    {
        if (arguments == null)
        {
            throw new RuntimeException("arguments are mandatory");
        }

        connector = (ExchangeSendConnector)arguments.getSerializable("sc");
        // On recreation, the pending command and value are read back from the keys that
        // onRestoreState writes, so a pending action is not lost.
        if (restoredState != null)
        {
            command = (ExchangeSendConnectorCommand)restoredState.getSerializable("command");
            value = restoredState.getString("value");
        }
    }

    @Override
    public final void onEvent(ParentAwareDialogFragment paramParentAwareDialogFragment)
    {
        if ((paramParentAwareDialogFragment instanceof NumberPromptDialog))
        {
            // The typed text is taken as is, as the value for the SetMaxMessageSize command that
            // was set when row 1 was tapped.
            value = ((NumberPromptDialog)paramParentAwareDialogFragment).getPendingText();
            setTitleRes(1);
        }
    }

    @Override
    protected final void onRestoreState(Bundle extras)
    {
        // Writes the pending command and value under "command" and "value", the keys that
        // setupContext reads from restoredState.
        extras.putSerializable("command", command);
        extras.putString("value", value);
    }

    @Override
    protected final ArrayList<app.adhoc.ListItem> buildItems(Serializable results)
    {
        // Null results mean no load has finished yet, so the argument connector is shown instead.
        ExchangeSendConnector connector = (ExchangeSendConnector)results;
        Context context = getContext();

        ArrayList<ListItem> items = new ArrayList<>();

        if (connector == null)
        {
            connector = this.connector;
        }

        // Read-only computers get no task rows, and for them the max size row is built with its
        // last flag false.
        boolean isReadOnly = PcMonitorApp.getComputer().isReadOnly;

        items.add(new ListHeaderItem(getString2(R.string.details)));

        if (!StringUtils.isNullOrEmpty(connector.getComment()))
        {
            items.add(new WrapperItem(0, 0, connector.getComment(), getString2(R.string.Comment), false));
        }

        items.add(new WrapperItem(0, 0, connector.isEnabled() ? getString2(R.string.yes) : getString2(R.string.no), ResourceUtils.getString(context, R.string.enabled), false));
        items.add(new WrapperItem(0, 0, connector.isRequireTLS() ? getString2(R.string.yes) : getString2(R.string.no), getString2(R.string.RequireTLS), false));
        // Row ids matter: 0 marks plain info rows, 1 the editable max size row, and 2 to 5 the
        // tasks that onItemAdded dispatches on.
        items.add(new WrapperItem(1, 0, connector.getMaxMessageSize(), ResourceUtils.getString(context, R.string.MaxMessageSizeCap), !isReadOnly));

        if (!isReadOnly)
        {
            items.add(new ListHeaderItem(getString2(R.string.tasks)));

            // Only the opposite of the current state is offered, so the task section always has
            // two rows: enable or disable, then require or stop requiring TLS.
            if (connector.isEnabled())
            {
                items.add(new WrapperItem(2, R.drawable.times_circle, getString2(R.string.disable), ResourceUtils.getString(context, R.string.DisableSendConnector), true));
            }
            else
            {
                items.add(new WrapperItem(3, R.drawable.check, getString2(R.string.enable), ResourceUtils.getString(context, R.string.EnableSendConnector), true));
            }
            if (connector.isRequireTLS())
            {
                items.add(new WrapperItem(4, R.drawable.times_circle, getString2(R.string.DisableRequireTLS), getString2(R.string.NoLongerRequireTLSConnections), true));

                return items;

            }
            else
            {
                items.add(new WrapperItem(5, R.drawable.check, getString2(R.string.EnableRequireTLS), getString2(R.string.RequireTLSForAllConns), true));
                return items;

            }

        }

        return items;
    }

    @Override
    public final void onItemAdded(ListItem item)
    {
        if ((item instanceof WrapperItem))
        {
            // Each stable id maps to one command and value: 2 sends SetEnabled "false", 3
            // SetEnabled "true", 4 SetRequireTls "false" and 5 SetRequireTls "true"; id 0 and any
            // other id do nothing.
            int stableId = (int)((WrapperItem)item).getStableId();

            if (stableId != 1)
            {
                if (stableId == 2)
                {
                    command = ExchangeSendConnectorCommand.SetEnabled;
                    value = "false";
                    showMessage(getString2(R.string.ConfirmDisableConnector), getString2(R.string.disable));

                    return;
                }
                else if (stableId == 3)
                {
                    command = ExchangeSendConnectorCommand.SetEnabled;
                    value = "true";
                    showMessage(getString2(R.string.ConfirmEnableConnector), getString2(R.string.enable));

                    return;
                }
                else
                {
                    if (stableId == 4)
                    {
                        command = ExchangeSendConnectorCommand.SetRequireTls;
                        value = "false";
                        showMessage(getString2(R.string.ConfirmAllowConnectionsWithoutTLS), getString2(R.string.DisableRequireTLS));

                        return;

                    }
                    else if (stableId == 5)
                    {
                        command = ExchangeSendConnectorCommand.SetRequireTls;
                        value = "true";
                        showMessage(getString2(R.string.confirmDenyConnectionsWithoutTLS), getString2(R.string.EnableRequireTLS));

                        return;

                    }
                }
            }
            else
            {
                // Row 1 is the maximum message size: ask for a new value
                command = ExchangeSendConnectorCommand.SetMaxMessageSize;
                // The answer to the prompt comes back through onEvent, which stores it as the
                // value.
                applyModel(NumberPromptDialog.newInstance(getString2(R.string.max_message_size_cln), true));
            }
        }
    }

    @Override
    public final int getIconResource(Serializable paramSerializable)
    {

        ExchangeSendConnector localSendConnector = (ExchangeSendConnector) paramSerializable;

        // The tint follows the enabled state of the loaded connector, or of the argument connector
        // before any load: the primary color when enabled, the theme's disabled icon color
        // otherwise.
        int i = (localSendConnector == null ? connector : localSendConnector).isEnabled() ? R.color.primary_color : ViewUtils.getThemeColor(fragment.getActivity(), R.attr.disabled_icon);

        int drawableId = i ;
        Drawable localDrawable = IconLoader.loadIcon(getContext(), R.drawable.puzzle_piece, drawableId );

        // The tinted icon is set directly on the view; -1 means no resource icon
        new Handler().post(new DrawableSetter2(this, localDrawable));

        return -1;
    }

    @Override
    public final String getSubtitle(Serializable paramSerializable)
    {
        ExchangeSendConnector localSendConnector = (ExchangeSendConnector) paramSerializable;
        return ResourceUtils.getString(getContext(), (localSendConnector == null ? connector.isEnabled() : localSendConnector.isEnabled()) ? R.string.enabled : R.string.disabled);
    }

    @Override
    public final Integer getRefreshInterval()
    {
        // Returns 10, so this screen reloads periodically, unlike the screens here that return
        // null.
        return 10;
    }

    @Override
    public final String buildFooterText(Serializable paramSerializable)
    {
        ExchangeSendConnector localSendConnector = (ExchangeSendConnector) paramSerializable;
        if (localSendConnector == null) {
            return connector.getName();
        }
        return localSendConnector.getName();
    }

    @Override
    public final String getTitle2()
    {
        return ResourceUtils.getFormattedString(getContext(), R.string.send_connector_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client)
    {
        // Fetches the current state of this connector, by its identity, on the selected computer.
        return client.getExchangeSendConnector(PcMonitorApp.getComputer().Identifier, connector.getIdentity());
    }
}
