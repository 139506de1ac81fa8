/*
 * Shows one Exchange database's details and limits, and lets the user change quotas, retention and
 * the retain-until-backup flag. setupContext reads the database passed under "database", and
 * loadInBackground fetches a fresh copy. buildItems, getIconResource, getSubtitle and
 * buildFooterText fall back to the passed copy while the fresh one is null. A change runs in
 * steps: onItemAdded picks the command and opens a number prompt or a confirmation, onEvent stores
 * the prompt's text in value, and onConfigured sends command and value in a DatabaseCommandTask.
 * command and value are written to the saved-state bundle and read back in setupContext.
 */
package exchange.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import app.toast.ToastUtils;

import app.text.StringUtils;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;
import app.util3.ViewUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeDatabase;
import com.prilatix.data.types.exchange.ExchangeDatabaseCommand;

import java.io.Serializable;
import java.util.ArrayList;

import dialogs.NumberPromptDialog;
import dialogs.ParentAwareDialogFragment;
import app.messages.MessageBuilder;
import ad.ui.IconLoader;

public final class DatabaseDetailFragment extends DetailsListController {
    /**
     * The database passed in the arguments. Its identity keys both the load request and every
     * command, and it fills the screen until the fresh copy arrives.
     */
    private ExchangeDatabase database;
    /**
     * Command chosen in onItemAdded that is waiting for a value and confirmation. It stays null
     * until an editable limit row or a task row is picked.
     */
    private ExchangeDatabaseCommand command;
    /**
     * Text sent with command. For limits it is the number prompt's text; for the
     * retain-until-backup tasks it is preset to "true" or "false".
     */
    private String value;

    /**
     * Sends one database command off the main thread and reports the outcome as a toast.
     */
    static final class DatabaseCommandTask extends AsyncTask<Void, Void, Boolean> {
        private ExchangeDatabaseCommand command;
        private String serverIdentity, databaseIdentity, value;
        private Context context;

        /**
         * All inputs are captured at construction, so the task never reads the fragment's fields
         * while it runs.
         */
        public DatabaseCommandTask(Context ctx, String serverIdentity, String databaseIdentity, ExchangeDatabaseCommand command, String value) {
            this.context = ctx;
            this.serverIdentity = serverIdentity;
            this.databaseIdentity = databaseIdentity;
            this.command = command;
            this.value = value;
        }

        @Override
        protected final Boolean doInBackground(Void... params) {
            // A new client is created on the worker thread for each run, and its Boolean result is
            // passed to onPostExecute.
            ComputerMonitorClient client = new ComputerMonitorClient(context);
            return client.executeExchangeDatabaseCommand(serverIdentity, databaseIdentity, command, value);
        }

        @Override
        protected final void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            String message;
            Context ctx = context;
            // Maps the command to the label used in the result toast. Any other command yields an
            // empty label.
            switch (command) {
                case SetProhibitSendReceiveQuota:
                    message = ResourceUtils.getString(ctx, R.string.command_set_prohibit_send_recieve_quota);
                    break;
                case SetProhibitSendQuota:
                    message = ResourceUtils.getString(ctx, R.string.command_set_prohibit_send_quota);
                    break;
                case SetIssueWarningQuota:
                    message = ResourceUtils.getString(ctx, R.string.command_set_issue_warning_quota);
                    break;
                case SetMailboxRetention:
                    message = ResourceUtils.getString(ctx, R.string.command_set_mailbox_rentention);
                    break;
                case SetDeletedItemRetention:
                    message = ResourceUtils.getString(ctx, R.string.command_set_deleted_item_retention);
                    break;
                case SetRetainDeletedItemsUntilBackup:
                    message = ResourceUtils.getString(ctx, R.string.command_set_retain_deleted_items_until_backup);
                    break;
                default:
                    message = "";
                    break;
            }
            ToastUtils.show(ctx, MessageBuilder.buildResultMessage(ctx, result, message));
        }
    }

    @Override
    public final void onConfigured(int which) {
        // Runs only when a command was picked and a value was set, either by onEvent or by the
        // preset for tasks 6 and 7.
        if (command != null && value != null) {
            Context ctx = getContext();
            String serverIdentity = PcMonitorApp.getComputer().Identifier;
            String databaseIdentity = database.getIdentity();
            DatabaseCommandTask commandTask = new DatabaseCommandTask(ctx, serverIdentity, databaseIdentity, command, value);
            // The outcome is reported only by the task's toast.
            TaskExecutor.execute(commandTask, new Void[0]);
        }
    }

    @Override
    protected final void onRestoreState(Bundle savedState) {
        // Stores the pending command and value under the same keys that setupContext reads back.
        savedState.putSerializable("command", command);
        savedState.putString("value", value);
    }

    @Override
    public final void setupContext(Bundle savedState, Bundle extras) {
        Bundle args = extras;
        // The arguments must carry the database, because every load and command needs its
        // identity.
        if (args == null) {
            throw new RuntimeException("arguments are mandatory");
        }
        this.database = (ExchangeDatabase) args.getSerializable("database");
        // Restores a change that was in progress before the screen was re-created.
        if (savedState != null) {
            command = (ExchangeDatabaseCommand) savedState.getSerializable("command");
            value = savedState.getString("value");
        }
    }

    @Override
    public final void onEvent(ParentAwareDialogFragment dialog) {
        // Only number prompts supply a value; other dialogs are ignored here.
        if (dialog instanceof NumberPromptDialog) {
            value = ((NumberPromptDialog) dialog).getPendingText();
            setTitleRes(1);
        }
    }

    @Override
    protected final ArrayList<ListItem> buildItems(Serializable data) {
        ExchangeDatabase detailedDatabase = (ExchangeDatabase) data;
        Context ctx = getContext();
        ArrayList<ListItem> items = new ArrayList<ListItem>();
        // Before the fresh copy loads, the passed-in database fills the rows so the screen is not
        // empty.
        if (detailedDatabase == null) {
            detailedDatabase = database;
        }
        boolean isReadOnly = PcMonitorApp.getComputer().isReadOnly;
        items.add(new ListHeaderItem(ResourceUtils.getString(ctx, R.string.details)));
        // These rows are optional. The description appears only when non-empty, and the copy and
        // replay queue lengths appear only when they are non-null.
        if (!StringUtils.isEmpty(detailedDatabase.getDescription())) {
            items.add(new WrapperItem(0, 0, detailedDatabase.getDescription(), ResourceUtils.getString(ctx, R.string.status), false));
        }
        items.add(new WrapperItem(0, 0, MessageBuilder.buildMountState(ctx, detailedDatabase.isMounted(), R.string.Mounted, R.string.Dismounted), ResourceUtils.getString(ctx, R.string.State), false));
        items.add(new WrapperItem(0, 0, MessageBuilder.buildBooleanText(ctx, detailedDatabase.isBackupInProgress()), ResourceUtils.getString(ctx, R.string.BackupInProgress), false));
        items.add(new WrapperItem(0, 0, MessageBuilder.buildBooleanText(ctx, detailedDatabase.isMountAtStartup()), ResourceUtils.getString(ctx, R.string.MountAtStartup), false));
        if (detailedDatabase.getCopyQueueLength() != null) {
            items.add(new WrapperItem(0, 0, FormatUtils.formatInteger(detailedDatabase.getCopyQueueLength()), ResourceUtils.getString(ctx, R.string.CopyQLength), false));
        }
        if (detailedDatabase.getReplayQueueLength() != null) {
            items.add(new WrapperItem(0, 0, FormatUtils.formatInteger(detailedDatabase.getReplayQueueLength()), ResourceUtils.getString(ctx, R.string.ReplayQLength), false));
        }
        items.add(new ListHeaderItem(ResourceUtils.getString(ctx, R.string.Limits)));
        // The leading numbers 1 to 5 match the cases in onItemAdded that open a number prompt.
        // Their last argument is false in read-only mode.
        items.add(new WrapperItem(1, 0, detailedDatabase.getProhibitSendReceiveQuota(), ResourceUtils.getString(ctx, R.string.ProhibitSendRecieveQuota), !isReadOnly));
        items.add(new WrapperItem(2, 0, detailedDatabase.getProhibitSendQuota(), ResourceUtils.getString(ctx, R.string.ProhibitSendQuota), !isReadOnly));
        items.add(new WrapperItem(3, 0, detailedDatabase.getIssueWarningQuota(), ResourceUtils.getString(ctx, R.string.IssueWarningQuota), !isReadOnly));
        items.add(new WrapperItem(4, 0, detailedDatabase.getMailboxRetention(), ResourceUtils.getString(ctx, R.string.MailboxRentention), !isReadOnly));
        items.add(new WrapperItem(5, 0, detailedDatabase.getDeletedItemRetention(), ResourceUtils.getString(ctx, R.string.DeleteItemRetention), !isReadOnly));
        // The retain flag is shown with a false last argument here and is changed only through the
        // task row below.
        items.add(new WrapperItem(0, 0, MessageBuilder.buildBooleanText(ctx, detailedDatabase.isRetainDeletedItemsUntilBackup()), ResourceUtils.getString(ctx, R.string.RetainDeletedItemsUntilBackup), false));
        // Tasks are added only when the computer is not read-only.
        if (!isReadOnly) {
            items.add(new ListHeaderItem(ResourceUtils.getString(ctx, R.string.tasks)));
            // The single task offers the opposite of the current flag. When items are retained
            // until backup, row 6 turns the flag off; otherwise row 7 turns it on.
            if (detailedDatabase.isRetainDeletedItemsUntilBackup()) {
                items.add(new WrapperItem(6, R.drawable.history, ResourceUtils.getString(ctx, R.string.DontretaildeletedItems), ResourceUtils.getString(ctx, R.string.AllowPermDeleteBeforeBackup), true));
            } else {
                items.add(new WrapperItem(7, R.drawable.history, ResourceUtils.getString(ctx, R.string.RetainDeletedItems), ResourceUtils.getString(ctx, R.string.DontPermDelBeforeBackup), true));
            }
        }
        return items;
    }

    @Override
    public final void onItemAdded(ListItem item) {
        if (item instanceof WrapperItem) {
            Context ctx = getContext();
            WrapperItem wrapperItem = (WrapperItem) item;
            // The prompt is titled with the row's summary. It is only shown for ids 1 to 5.
            NumberPromptDialog dialog = NumberPromptDialog.newInstance(wrapperItem.getSummary(ctx.getResources()), true);
            // Ids 1 to 5 choose a limit command and show the prompt, whose text later arrives in
            // onEvent. Ids 6 and 7 preset the value and ask for confirmation, and any other id
            // does nothing.
            switch ((int) wrapperItem.getStableId()) {
                case 1:
                    command = ExchangeDatabaseCommand.SetProhibitSendReceiveQuota;
                    applyModel(dialog);
                    return;
                case 2:
                    command = ExchangeDatabaseCommand.SetProhibitSendQuota;
                    applyModel(dialog);
                    return;
                case 3:
                    command = ExchangeDatabaseCommand.SetIssueWarningQuota;
                    applyModel(dialog);
                    return;
                case 4:
                    command = ExchangeDatabaseCommand.SetMailboxRetention;
                    applyModel(dialog);
                    return;
                case 5:
                    command = ExchangeDatabaseCommand.SetDeletedItemRetention;
                    applyModel(dialog);
                    return;
                case 6:
                    command = ExchangeDatabaseCommand.SetRetainDeletedItemsUntilBackup;
                    // Allowing deletion before backup means sending "false" for the retain flag.
                    value = "false";
                    showMessage(ResourceUtils.getString(ctx, R.string.ask_allow_deletion_before_backup), ResourceUtils.getString(ctx, R.string.DontretaildeletedItems));
                    return;
                case 7:
                    command = ExchangeDatabaseCommand.SetRetainDeletedItemsUntilBackup;
                    // Keeping deleted items until backup means sending "true" for the retain flag.
                    value = "true";
                    showMessage(ResourceUtils.getString(ctx, R.string.ask_keep_deleted_items_from_being_deleted_before_backup), ResourceUtils.getString(ctx, R.string.RetainDeletedItems));
                    return;
                default:
                    break;
            }
        }
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.database_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    public final int getIconResource(Serializable data) {
        int mountColor;
        ExchangeDatabase detailed = (ExchangeDatabase) data;
        // The icon tint follows the mount state of the fresh copy, or of the passed database
        // before that loads. A dismounted database gets the theme's disabled colour; a mounted one
        // gets the primary colour.
        if (detailed == null) {
            if (!database.isMounted()) {
                mountColor = ViewUtils.resolveThemeColor(fragment.getActivity(), R.attr.disabled_icon);
            } else {
                mountColor = R.color.primary_color;
            }
        } else {
            if (!detailed.isMounted()) {
                mountColor = ViewUtils.resolveThemeColor(fragment.getActivity(), R.attr.disabled_icon);
            } else {
                mountColor = R.color.primary_color;
            }
        }
        // DrawableSetter applies the tinted icon on a later turn of the current thread's message
        // loop, and -1 is returned instead of a resource id.
        Drawable drawable = IconLoader.loadIcon(getContext(), R.drawable.database, mountColor);
        new Handler().post(new DrawableSetter(this, drawable));
        return -1;
    }

    @Override
    public final String getSubtitle(Serializable data) {
        ExchangeDatabase detailed = (ExchangeDatabase) data;
        // The server name comes from the fresh copy when it has loaded, and from the passed
        // database otherwise.
        String serverName = (detailed == null ? database : detailed).getServer();
        return ResourceUtils.getFormattedString(getContext(), R.string.server_cln, serverName);
    }

    @Override
    public final String buildFooterText(Serializable data) {
        ExchangeDatabase detailed = (ExchangeDatabase) data;
        // The footer shows the database name, using the same fallback.
        return detailed == null ? database.getName() : detailed.getName();
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        // Requests this database on the selected computer, using the identity from the arguments.
        return client.getExchangeDatabase(PcMonitorApp.getComputer().Identifier, database.getIdentity());
    }
}
