/*
 * Shows the selected server's current notifications as a list. They are fetched in the background
 * through ComputerMonitorClient and sorted on the main thread by date or priority, according to a
 * stored preference. buildItems keeps the sorted list in notifications; onDataLoaded reports its
 * size and onItemAdded searches it by id to open NotificationFragment, so both rely on buildItems
 * having run for the current result. Menu items switch the sort order, or ask through a dialog to
 * delete every notification on the server in a background task.
 */
package app.notifications;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;

import app.adhoc.ListItem;
import app.loaders.ListController;
import app.notification.NotificationItem;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.remote.TaskRegistry;

import com.prilatix.R;
import com.prilatix.data.types.notification.Notification;
import com.prilatix.ui.load.ListLoaderData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import sorting.Settings;

/**
 * The notifications of the selected server (the main screen's Notifications tab), newest first or
 * by priority as the instance's sort setting says. A tap opens NotificationFragment; the menu
 * deletes all of them. ComputerNotificationsFragment narrows the list to one system.
 */
public class NotificationsFragment extends ListController<ArrayList<Notification>> {

    /**
     * The sorted notifications behind the current rows, replaced on each buildItems and empty
     * until the first load.
     */
    private ArrayList<Notification> notifications = new ArrayList<>();

    /** Its items (delete all, sort) are in the main screen's menu, which hands them to this list. */
    @Override
    public boolean hasMenu() {
        return true;
    }

    @Override
    public String getTitle2() {
        return getString2(R.string.Notifications);
    }

    @Override
    protected ArrayList<Notification> loadInBackground(ComputerMonitorClient client) {
        return client.getCurrentNotifications();
    }

    @Override
    protected ArrayList<ListItem<?>> buildItems(ArrayList<Notification> result) {
        // Sorting works on a copy, so the loaded result keeps its order. A null result becomes an
        // empty list and so an empty screen.
        ArrayList<Notification> sorted = result == null ? new ArrayList<>() : new ArrayList<>(result);
        // Newest first. Entries without a date go after every dated one, and two undated entries
        // compare equal. Example: 10:00, null, 11:00 sort as 11:00, 10:00, null.
        Comparator<Notification> byDate = (a, b) -> {
            if (a.DateTime == null || b.DateTime == null)
                return a.DateTime == null ? (b.DateTime == null ? 0 : 1) : -1;
            return b.DateTime.compareTo(a.DateTime);
        };
        // Priority order is ascending by enum ordinal, with a missing priority last via
        // Integer.MAX_VALUE. Equal priorities fall back to newest first.
        if (getSortField() == Settings.SortField.PRIORITY) {
            Collections.sort(sorted, (a, b) -> {
                int pa = a.Priority == null ? Integer.MAX_VALUE : a.Priority.ordinal();
                int pb = b.Priority == null ? Integer.MAX_VALUE : b.Priority.ordinal();
                return pa != pb ? Integer.compare(pa, pb) : byDate.compare(a, b);
            });
        } else {
            Collections.sort(sorted, byDate);
        }
        // Stored so the reported count and the id lookup match the rows just built.
        notifications = sorted;
        ArrayList<ListItem<?>> items = new ArrayList<>();
        for (Notification notification : sorted)
            items.add(new NotificationItem(notification));
        return items;
    }

    /** The main screen's menu shows "Delete notifications" only while the list has some. */
    @Override
    protected void onDataLoaded(ListLoaderData result, boolean force) {
        super.onDataLoaded(result, force);
        // The base handling runs first; the count is then taken from the list that buildItems
        // produced for this result.
        TaskRegistry.dispatchStateChanged(notifications.size());
    }

    @Override
    public void onItemAdded(ListItem<?> item) {
        // Rows of other types are ignored. The notification is found by comparing its Id with the
        // row's stable id; if nothing matches, nothing opens.
        if (!(item instanceof NotificationItem))
            return;
        for (Notification notification : notifications) {
            if (notification.Id == item.getStableId()) {
                openScreen(buildNotificationArguments(notification), NotificationFragment.class);
                return;
            }
        }
    }

    protected Bundle buildNotificationArguments(Notification item) {
        Bundle bundle = new Bundle();
        // The whole Notification is passed as a Serializable under the key "notification".
        bundle.putSerializable("notification", item);
        return bundle;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.DeleteNotifications) {
            // Only shows the dialog; the deletion itself is started from onConfigured.
            showDialog(0, getString2(R.string.menu_delete_notifications), getString2(R.string.DeleteAll));
            return true;
        } else if (id == R.id.sort_date || id == R.id.sort_priority) {
            // The chosen field is stored by its ordinal, which getSortField reads back. The menu
            // is then rebuilt and the list reloaded so the new order applies.
            Settings.SortField field = id == R.id.sort_date ? Settings.SortField.DATE : Settings.SortField.PRIORITY;
            getPreferences().setNotificationsSortBy(field.ordinal());
            fragment.requireActivity().invalidateOptionsMenu();
            refresh();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Choice 0 of the delete dialog deletes every notification; the next refresh shows it. */
    @Override
    public void onConfigured(int result) {
        // Any other choice leaves the notifications as they are.
        if (result == 0) {
            deleteAllNotifications();
        }
    }

    /** The settings were enabled again (an instance became available): the list loads anew. */
    public static void onPreferenceEvent(NotificationsFragment fragment, com.prilatix.preferences.Event event) {
        // Only an event whose content is TRUE triggers a reload; a null event or any other content
        // is ignored.
        if (event != null && Boolean.TRUE.equals(event.getContent())) {
            fragment.refresh();
        }
    }

    protected void deleteAllNotifications() {
        // The delete runs as an AsyncTask through TaskExecutor. It returns null and has no
        // completion step, so nothing here updates the list when it finishes.
        TaskExecutor.execute(new DeleteAllNotificationsTask(getContext()));
    }

    static class DeleteAllNotificationsTask extends AsyncTask<Void, Void, Object> {

        private final Context context;

        DeleteAllNotificationsTask(Context context) {
            this.context = context;
        }

        @Override
        protected Object doInBackground(Void... args) {
            // A fresh client is built from the stored Context on the background thread.
            new ComputerMonitorClient(context).removeAllNotifications();
            return null;
        }
    }

    private static Settings.SortField getSortField() {
        int index = getPreferences().getNotificationSortOrder();
        // A negative stored index means no choice has been made yet and defaults to priority. Any
        // other value is used directly as a SortField ordinal, so it must lie within the enum's
        // range.
        return index < 0 ? Settings.SortField.PRIORITY : Settings.SortField.values()[index];
    }
}
