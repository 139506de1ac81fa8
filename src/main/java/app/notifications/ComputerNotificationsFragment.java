/*
 * Lists the current notifications of the selected computer and lets the user delete them all from
 * a menu. The computer comes from PcMonitorApp.getComputer(), used for the title, the background
 * load and the delete task. Notification detail arguments are tagged as opened from a computer,
 * and the detail screen uses that to change how it navigates and closes.
 */
package app.notifications;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.notification.Notification;

import java.util.ArrayList;

public final class ComputerNotificationsFragment extends NotificationsFragment {

    @Override
    public final boolean hasMenu() {
        return true;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The options menu holds the delete-all item checked in onOptionsItemSelected.
        inflater.inflate(R.menu.notifications_computer, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.DeleteNotificationsComputer) {

            // Selecting the delete item only shows a confirmation dialog with id 0; nothing is
            // deleted here.
            showDialog(
                    0,
                    getString2(R.string.ConfirmDeleteAllNotificationsForComputer),
                    getString2(R.string.DeleteAll)
            );
            return true;
        }
        // Other menu items are left to the parent class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final String getTitle2() {

        return ResourceUtils.getFormattedString(
                getContext(),
                R.string.computer_notifications_title,
                PcMonitorApp.getComputer().Name
        );
    }

    @Override
    final protected Bundle buildNotificationArguments(Notification item) {

        Bundle bundle = super.buildNotificationArguments(item);
        // NotificationFragment reads this flag to hide its go-to-system action and to go back
        // rather than close the screen after a delete.
        bundle.putBoolean("fromComputer", true);
        return bundle;
    }

    @Override
    final protected void deleteAllNotifications() {

        // The computer identifier is read when the task is created, so a later change of the
        // selected computer does not change which notifications are deleted.
        TaskExecutor.execute(
                new DeleteAllNotificationsTask(
                        getContext(),
                        PcMonitorApp.getComputer().Identifier
                )
        );
    }

    @Override
    final protected ArrayList<Notification> loadInBackground(ComputerMonitorClient client) {
        // Loads only this computer's notifications, by the same identifier that the delete task
        // uses.
        return client.getCurrentNotificationsForComputer(PcMonitorApp.getComputer().Identifier);
    }

    /**
     * A static nested class holds no reference to the fragment, only the context and identifier it
     * was given.
     */
    final static class DeleteAllNotificationsTask extends AsyncTask<Void, Void, Object> {

        private Context context;
        private String computerIdentifier;

        public DeleteAllNotificationsTask(Context context, String computerIdentifier) {

            this.context = context;
            this.computerIdentifier = computerIdentifier;
        }

        @Override
        final protected Object doInBackground(Void... args) {

            // Delete
            new ComputerMonitorClient(context).removeAllNotificationsForComputer(computerIdentifier);
            // The client's return value is not used, so the task reports nothing back.
            return null;
        }
    }
}
