/*
 * Shows a system's cloud backup summary and its backup tasks, and opens a task's detail screen on
 * tap. setupContext takes the system id, asset id, name and health status from the arguments.
 * loadInBackground makes two client calls, tasks by asset id and details by system id, and packs
 * both into SystemTasksData. buildItems turns that into a header, a "tasks" heading and one row
 * per task. The health status is never fetched; the header shows the value passed in.
 */
package cloudbackup.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.BackupJob;
import com.prilatix.data.types.cloudbackup.BackupTaskListItem;
import com.prilatix.data.types.cloudbackup.CloudBackupSystemTasksResponse;
import com.prilatix.data.types.cloudbackup.HealthStatus;
import com.prilatix.data.types.cloudbackup.SystemBackupDetails;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;

import app.cloudbackup.ui.BackupTaskStatusRenderer;
import app.cloudbackup.ui.SystemBackupHeaderRenderer;

import app.loaders.ListController;

import app.remote.ComputerMonitorClient;

import app.util3.ResourceUtils;

public final class SystemTasksFragment extends ListController {
    /**
     * The empty-string defaults give the client calls and getTitle2 a value when an argument is
     * absent.
     */
    private String systemId = "";
    private String systemName = "";
    private String assetId = "";
    /**
     * Health status supplied by the caller; it stays null when the argument is missing and is
     * passed to the header as it is.
     */
    private HealthStatus status;

    @Override
    public void setupContext(final Bundle savedInstanceState, final Bundle args) {
        super.setupContext(savedInstanceState, args);

        if (args != null) {
            if (args.containsKey("systemId")) {
                systemId = args.getString("systemId");
            }
        }

        if (args != null) {
            if (args.containsKey("BUNDLE_ASSET_ID")) {
                assetId = args.getString("BUNDLE_ASSET_ID");
            }
        }

        if (args != null) {
            if (args.containsKey("BUNDLE_SYSTEM_NAME")) {
                systemName = args.getString("BUNDLE_SYSTEM_NAME");
            }
        }

        if (args != null) {
            if (args.containsKey("arg_status")) {
                status = (HealthStatus)args.getSerializable("arg_status");
            }
        }

        if (args != null) {
            if (args.containsKey("arg_job")) {
                BackupJob job = (BackupJob)args.getSerializable("arg_job");
            }
        }
    }

    @Override
    protected ArrayList<ListItem> buildItems(final Serializable resourceObject) {
        final SystemTasksData data = (SystemTasksData)resourceObject;
        final Context context = getContext();
        final ArrayList<ListItem> items = new ArrayList<ListItem>();
        if (data == null) {
            items.add(new FooterItem(ResourceUtils.getString(context, R.string.loading)));
            return items;
        }

        // With no tasks, the system details are not shown either, even when the details call
        // returned data.
        if (data.tasks == null || data.tasks.size() == 0) {
            items.add(new FooterItem(ResourceUtils.getString(context, R.string.cloud_backup_no_data)));
            return items;
        }

        items.add(new SystemBackupHeaderRenderer(getContext(), data.details, status));

        items.add(new ListHeaderItem(ResourceUtils.getString(getContext(), R.string.tasks)));
        for (final BackupTaskListItem item : data.tasks) {
            items.add(new BackupTaskStatusRenderer(item));
        }

        return items;
    }

    @Override
    public void onItemAdded(final ListItem item) {
        // Only task rows open the detail screen, and header and footer rows are ignored. The next
        // screen receives the task plus the same system name and asset id.
        if (item instanceof BackupTaskStatusRenderer) {
            Bundle args = new Bundle();
            args.putSerializable("BUNDLE_TASK_ITEM", ((BackupTaskStatusRenderer)item).getItem());
            args.putSerializable("BUNDLE_SYSTEM_NAME", systemName);
            args.putSerializable("BUNDLE_ASSET_ID", assetId);
            openScreen(args, BackupTaskDetailsFragment.class);
        }
    }

    @Override
    public String getTitle2() {
        // Returns an empty string for a null or empty name, so the title is never null.
        if (TextUtils.isEmpty(systemName)) {
            return "";
        }
        return systemName;
    }

    @Override
    protected Serializable loadInBackground(final ComputerMonitorClient client) {
        // The two requests run one after the other. A null tasks response leaves tasks null, which
        // buildItems shows as "no data" whatever the details call returned.
        CloudBackupSystemTasksResponse response = client.getCloudBackupSystemTasks(assetId);
        SystemBackupDetails details = client.getCloudBackupSystemDetails(systemId);
        ArrayList<BackupTaskListItem> tasks = null;
        if (response != null) {
            tasks = response.backupTaskListItems;
        }

        SystemTasksData data = new SystemTasksData();
        data.tasks = tasks;
        data.details = details;
        return data;
    }

    /**
     * Carries both results through the single Serializable return of loadInBackground to
     * buildItems.
     */
    public static final class SystemTasksData implements Serializable {
        public ArrayList<BackupTaskListItem> tasks;
        public SystemBackupDetails details;
    }
}
