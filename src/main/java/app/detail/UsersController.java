/*
 * Lists the users logged in to the computer held by PcMonitorApp and runs session commands on
 * them. Tapping a user stores it in selectedUser and opens a two-button dialog; onConfigured then
 * either logs that session off (button 0) or opens a message prompt whose text comes back through
 * onEvent. The options menu offers the same two actions for all users and clears selectedUser so
 * the callbacks take their all-users branch. logOffPending carries the log-off-all choice to
 * onConfigured. Both fields go into the state bundle and are read back in setupContext, and each
 * command runs as an AsyncTask that reports its outcome in a toast.
 */
package app.detail;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.adhoc.UserItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.ResourceUtils;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.User;
import com.prilatix.ui.load.ListLoaderData;
import com.prilatix.ui.load.LoaderData;

import dialogs.MessagePromptDialog;
import dialogs.ParentAwareDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;

import app.messages.MessageBuilder;

import app.text.StringUtils;

public final class UsersController extends ListController {
    /**
     * The user picked from the list. It is null when the pending action targets all users.
     */
    private User selectedUser;
    /**
     * Set by the log-off-all menu item and consumed by onConfigured once the confirmation is
     * configured.
     */
    boolean logOffPending = false;

    @Override
    public final boolean hasMenu() {
        return true;
    }

    @Override
    public final void onConfigured(int n) {
        Context context = this.getContext();
        if (this.selectedUser != null) {
            // Button 0 matches the first action offered in onItemAdded, log off user, so it logs
            // off only that session and clears the selection.
            if (n == 0) {
                TaskExecutor.execute(new LogOffUserTask(context, PcMonitorApp.getComputer().Identifier, this.selectedUser.SessionId), new Void[0]);
                this.selectedUser = null;
                return;
            }
            // Any other button opens a message prompt titled with the username, or the n/a string
            // when it is null. selectedUser is kept so onEvent sends to that session.
            MessagePromptDialog messagePromptDialog = new MessagePromptDialog();
            Bundle bundle = new Bundle();
            String string = this.selectedUser.Username;
            bundle.putString("title", string == null ? ResourceUtils.getString(context, R.string.na) : string);
            messagePromptDialog.setArguments(bundle);
            this.applyModel(messagePromptDialog);
            return;
        }
        // With no selected user, only a pending log-off-all starts a task, and the flag is reset
        // so the action runs once.
        if (this.logOffPending) {
            TaskExecutor.execute(new LogOffAllUsersTask(context, PcMonitorApp.getComputer().Identifier), new Void[0]);
            this.logOffPending = false;
        }
    }

    @Override
    public final void setupContext(Bundle bundle, Bundle bundle2) {
        super.setupContext(bundle, bundle2);
        if (bundle != null) {
            // Restores the keys written by onRestoreState: the user under the User class's
            // canonical name and the pending flag under "logOff".
            this.selectedUser = (User) bundle.getSerializable(User.class.getCanonicalName());
            this.logOffPending = bundle.getBoolean("logOff", false);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.usersmenu, menu);
    }

    @Override
    public final void onEvent(ParentAwareDialogFragment parentAwareDialogFragment) {
        if (parentAwareDialogFragment instanceof MessagePromptDialog) {
            String message = ((MessagePromptDialog) parentAwareDialogFragment).getMessage();
            // A null message does nothing. Otherwise the text goes to the selected user's session,
            // or to every logged-in user when no user is selected.
            if (message != null) {
                if (this.selectedUser != null) {
                    Context context = this.getContext();
                    String string = PcMonitorApp.getComputer().Identifier;
                    int n = this.selectedUser.SessionId;
                    TaskExecutor.execute(new SendMessageToUserTask(n, context, string, message), new Void[0]);
                    this.selectedUser = null;
                    return;
                }
                Context context = this.getContext();
                String string = PcMonitorApp.getComputer().Identifier;
                TaskExecutor.execute(new SendMessageToAllTask(context, string, message), new Void[0]);
            }
        }
    }

    @Override
    protected final void onDataLoaded(LoaderData loaderData, boolean bl) {
        this.applyList((ListLoaderData) loaderData, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Clearing the selected user first sends later dialog callbacks down their all-users
        // branches.
        this.selectedUser = null;
        int itemId = item.getItemId();
        if (itemId != R.id.LogOffAll) {
            if (itemId != R.id.SendMsgAll) {
                return false;
            }
            MessagePromptDialog messagePromptDialog = new MessagePromptDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", this.getString2(R.string.SendMessageToAll));
            messagePromptDialog.setArguments(bundle);
            this.applyModel(messagePromptDialog);
            return true;
        }
        this.logOffPending = true;
        // The actual log-off waits for onConfigured, which sees logOffPending because selectedUser
        // was just cleared.
        this.showMessage(this.getString2(R.string.AreYouSureYouWantToLogOffAllUsers), this.getString2(R.string.LogOff));
        return true;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // Both all-user actions are shown only when the loaded user list is non-empty and the
        // computer is not read-only.
        boolean bl = this.loader != null && !StringUtils.isEmpty((ArrayList) this.loader.getData());
        boolean bl2 = PcMonitorApp.getComputer().isReadOnly;
        menu.findItem(R.id.LogOffAll).setVisible(!bl2 && bl);
        menu.findItem(R.id.SendMsgAll).setVisible(!bl2 && bl);
    }

    @Override
    protected final void onRestoreState(Bundle bundle) {
        // Writes the same keys that setupContext reads back.
        bundle.putSerializable(User.class.getCanonicalName(), this.selectedUser);
        bundle.putBoolean("logOff", this.logOffPending);
    }

    @Override
    protected final ArrayList buildItems(Serializable serializable) {
        ArrayList users = (ArrayList) serializable;
        Context context = this.getContext();
        ArrayList arrayList = new ArrayList();
        // Null data means the load has not finished, so a single loading footer is shown.
        if (users == null) {
            arrayList.add(new FooterItem(context.getString(R.string.loading_logged_in_users)));
            return arrayList;
        }
        for (Object user : users) {
            // Each row gets the computer's read-only flag.
            arrayList.add(new UserItem((User) user, PcMonitorApp.getComputer().isReadOnly));
        }
        // The footer shows the plural user count, which is 0 for an empty list.
        String footer = ResourceUtils.getQuantityString2(context, R.plurals.logged_in_users_found, users.size());
        arrayList.add(new FooterItem(footer));
        return arrayList;
    }

    @Override
    public final void onItemAdded(ListItem listItem) {
        Context context = this.getContext();
        if (listItem instanceof UserItem) {
            // Stores the tapped user before showing the dialog, because onConfigured and onEvent
            // act on this field.
            this.selectedUser = ((UserItem) listItem).getItem();
            String username = this.selectedUser.Username;
            username = username == null ? ResourceUtils.getString(context, R.string.na) : username;
            this.showError(0, username, ResourceUtils.getString(context, R.string.LogOffUser), ResourceUtils.getString(context, R.string.SendMessage));
        }
    }

    @Override
    protected final void applyList(ListLoaderData listLoaderData, boolean bl) {
        // The base class is always called with false, whatever was passed, and the menu is
        // invalidated so onPrepareOptionsMenu rechecks visibility against the new data.
        super.applyList(listLoaderData, false);
        this.invalidateMenu();
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(this.getContext(), R.string.users_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient computerMonitorClient) {
        // Uses the computer that SystemsController.onItemAdded stored as the app-wide computer.
        return computerMonitorClient.fetchLoggedInUsers(PcMonitorApp.getComputer().Identifier);
    }

    /**
     * Logs off one session, given by sessionId, on the computer with the given identifier, then
     * toasts the result.
     */
    static final class LogOffUserTask
    extends AsyncTask {
        private String identifier;
        private Context context;
        private int sessionId;

        public LogOffUserTask(Context context, String string, int n) {
            this.context = context;
            this.identifier = string;
            this.sessionId = n;
        }

        @Override
        protected final Object doInBackground(Object[] arrobject) {
            Void[] arrvoid = (Void[]) arrobject;
            ComputerMonitorClient client = new ComputerMonitorClient(this.context);
            String string = this.identifier;
            return client.logoffUser(this.sessionId, string);
        }

        @Override
        protected final void onPostExecute(Object object) {
            Boolean result = (Boolean) object;
            Context context = this.context;
            ToastUtils.show(context, MessageBuilder.commandResult(context, result, R.string.command_log_off_user));
        }
    }

    /**
     * Logs off every user on the given computer and toasts the result via MessageBuilder.
     */
    final class LogOffAllUsersTask
    extends AsyncTask {
        private String identifier;
        private Context context;

        public LogOffAllUsersTask(Context context, String string) {
            this.context = context;
            this.identifier = string;
        }

        @Override
        protected final Object doInBackground(Object[] arrobject) {
            Void[] arrvoid = (Void[]) arrobject;
            return new ComputerMonitorClient(this.context).logoffAllUsers(this.identifier);
        }

        @Override
        protected final void onPostExecute(Object object) {
            Boolean result = (Boolean) object;
            Context context = this.context;
            ToastUtils.show(context, MessageBuilder.commandResult(context, result, R.string.command_log_off_all_users));
        }
    }

    final class SendMessageToUserTask
    extends AsyncTask {
        private String message;
        private String identifier;
        private Context context;
        private int sessionId;

        public SendMessageToUserTask(int n, Context context, String string, String string2) {
            this.context = context;
            this.identifier = string;
            this.sessionId = n;
            this.message = string2;
        }

        @Override
        protected final Object doInBackground(Object[] arrobject) {
            Void[] arrvoid = (Void[]) arrobject;
            ComputerMonitorClient client = new ComputerMonitorClient(this.context);
            // Any exception from the send becomes FALSE, so the toast always reports either sent
            // or failed.
            try {
                return client.sendMessageToUser(this.sessionId, this.identifier, this.message);
            }
            catch (Exception exception) {
                return Boolean.FALSE;
            }
        }

        @Override
        protected final void onPostExecute(Object object) {
            Boolean result = (Boolean) object;
            boolean bl = Boolean.TRUE.equals(result);
            Context context = this.context;
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context, context.getString(bl ? R.string.MessageWasSent : R.string.FailedToSendMessage), 0).show();
        }
    }

    /**
     * This is an inner class, so its toast text is resolved through the owning controller's
     * getString2.
     */
    final class SendMessageToAllTask
    extends AsyncTask {
        private String message;
        private String identifier;
        private Context context;

        public SendMessageToAllTask(Context context, String string, String string2) {
            this.context = context;
            this.identifier = string;
            this.message = string2;
        }

        @Override
        protected final Object doInBackground(Object[] arrobject) {
            Void[] arrvoid = (Void[]) arrobject;
            return new ComputerMonitorClient(this.context).sendMessageToAllLoggedInUsers(this.identifier, this.message);
        }

        @Override
        protected final void onPostExecute(Object object) {
            Boolean result = (Boolean) object;
            boolean bl = Boolean.TRUE.equals(result);
            String text = UsersController.this.getString2(bl ? R.string.MessageWasSent : R.string.FailedToSendMessage);
            Toast.makeText(this.context, text, 0).show();
        }
    }

}
