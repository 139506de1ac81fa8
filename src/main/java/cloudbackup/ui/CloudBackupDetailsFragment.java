/*
 * Shows one cloud backup record that the caller passes in through arguments instead of fetching
 * it. setupContext reads the details and the system name from the bundle, loadInBackground hands
 * the same details back unchanged, and buildItems renders them as a header row followed by a log
 * row, with the system name as the title.
 */
package cloudbackup.ui;

import android.content.Context;

import com.prilatix.data.types.cloudbackup.CloudBackupDetails;

import java.io.Serializable;

import app.adhoc.ListItem;

import app.cloudbackup.ui.BackupLogHeaderRenderer;
import app.cloudbackup.ui.BackupLogRenderer;

import app.loaders.ListController;

import app.remote.ComputerMonitorClient;

public final class CloudBackupDetailsFragment extends ListController {

    private CloudBackupDetails details = null;
    /**
     * The empty default keeps the title blank when the bundle has no system name.
     */
    private String            systemName = "";

    @Override
    public void setupContext(final android.os.Bundle savedInstanceState, final android.os.Bundle args) {
        super.setupContext(savedInstanceState, args);

        if (args != null) {
            if (args.containsKey("BUNDLE_CLOUD_BACKUP_DETAILS")) {
                details = (CloudBackupDetails)args.getSerializable("BUNDLE_CLOUD_BACKUP_DETAILS");
            }
        }

        if (args != null) {
            if (args.containsKey("BUNDLE_SYSTEM_NAME")) {
                systemName = args.getString("BUNDLE_SYSTEM_NAME");
            }
        }
    }

    @Override
    protected java.util.ArrayList<ListItem> buildItems(final Serializable resourceObject) {
        java.util.ArrayList<ListItem> items = new java.util.ArrayList<ListItem>();
        final CloudBackupDetails data = (CloudBackupDetails)resourceObject;
        final Context context = getContext();
        // Null details produce an empty list, without any loading or error footer.
        if (data != null) {
            items.add(new BackupLogHeaderRenderer(context, data));
            items.add(new BackupLogRenderer(data));
        }

        return items;
    }

    @Override
    public String getTitle2() {
        return systemName;
    }

    @Override
    protected Serializable loadInBackground(final ComputerMonitorClient client) {
        return details;
    }
}
