/*
 * Lists the systems backed up by one cloud backup job that match a given health status, grouped
 * under system-group headers and narrowed by a search box. setupContext reads the job and status
 * from the arguments, loadInBackground fetches the asset list for that pair, and buildItems turns
 * the response into rows. onReload shows the search field and registers this fragment as its
 * watcher. Each edit then stores the query and forces a new load, which rebuilds the rows with the
 * filter applied. Picking an asset row opens SystemTasksFragment for that system and passes the
 * job and status along.
 */
package cloudbackup.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.BackupJob;
import com.prilatix.data.types.cloudbackup.BackupJobAsset;
import com.prilatix.data.types.cloudbackup.BackupJobAssetListResponse;
import com.prilatix.data.types.cloudbackup.HealthStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.cloudbackup.ui.SystemBackupAssetRenderer;
import app.remote.ComputerMonitorClient;
import app.ui.controllers.CloudBackupJobDetailsController;
import app.util3.BackupAssetComparator;

public final class BackupJobAssetListFragment extends BackupJobBaseFragment
    implements TextWatcher
{

    /**
     * Health status the asset list is limited to; its value is sent with the request in
     * loadInBackground.
     */
    private HealthStatus healthStatus;
    private BackupJob job2;
    /**
     * Current search query, or null when the box is empty or holds only whitespace. Null turns
     * filtering off.
     */
    private String searchText;

    public BackupJobAssetListFragment()
    {
        searchText = null;
    }

    @Override
    public final void setupContext(Bundle bundle, Bundle bundle1)
    {
        super.setupContext(bundle, bundle1);
        healthStatus = (HealthStatus)bundle1.getSerializable("arg_status");
        job2 = (BackupJob)bundle1.getSerializable("arg_job");
    }

    @Override
    public final void onReload(Bundle bundle, boolean flag)
    {
        super.onReload(bundle, flag);
        CloudBackupJobDetailsController cloudbackupjobdetailscontroller = (CloudBackupJobDetailsController) view;
        cloudbackupjobdetailscontroller.setSearchVisible(true);
        cloudbackupjobdetailscontroller.addSearchWatcher(this);
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // Whitespace-only input counts as no query, so "   " clears the filter. A real query is
        // stored untrimmed, so "  srv" is matched with its leading spaces.
        if (editable != null && editable.toString().trim().length() != 0)
        {
            searchText = editable.toString();
        }
        else
        {
            searchText = null;
        }
        // Forcing a load reruns loadInBackground and then buildItems, which is where the new query
        // takes effect.
        loader.forceLoad();
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    protected final ArrayList buildItems(Serializable serializable)
    {
        BackupJobAssetListResponse backupjobassetlistresponse = (BackupJobAssetListResponse)serializable;
        ArrayList listItemList = new ArrayList();
        // A null response is treated as a load still in progress.
        if (backupjobassetlistresponse == null)
        {
            listItemList.add(new FooterItem(getString2(R.string.loading_systems)));
            return listItemList;
        }
        if (backupjobassetlistresponse.getAssets() == null || backupjobassetlistresponse.getAssets().size() == 0)
        {
            listItemList.add(new FooterItem(getString2(R.string.NoSystemsFound)));
            return listItemList;
        } else
        {
            Collections.sort(backupjobassetlistresponse.getAssets(), new BackupAssetComparator());
            // Assets are grouped under a header per system group
            String currentGroup = null;
            for (BackupJobAsset backupJobAsset : backupjobassetlistresponse.getAssets())
            {
                // Case-insensitive substring match on the system name, so the query "Srv" keeps
                // "FILESRV01".
                if (searchText == null || backupJobAsset.getSystemName().toLowerCase().contains(searchText.toLowerCase()))
                {
                    // Each kept asset is compared with the group of the previous kept asset, so a
                    // group gets a single header only if the sort has put its members next to each
                    // other. currentGroup starts null, so the first kept asset always opens a
                    // header. Groups with no matching system get no header.
                    if (!backupJobAsset.getSystemGroupName().equals(currentGroup))
                    {
                        String groupName = backupJobAsset.getSystemGroupName();
                        listItemList.add(new ListHeaderItem(groupName));
                        currentGroup = groupName;
                    }
                    listItemList.add(new SystemBackupAssetRenderer(backupJobAsset));
                }
            }

        }
        return listItemList;
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onItemAdded(ListItem listitem)
    {
        if (listitem instanceof SystemBackupAssetRenderer)
        {
            SystemBackupAssetRenderer systembackupassetrenderer = (SystemBackupAssetRenderer)listitem;
            String systemIdentifier = ((BackupJobAsset)systembackupassetrenderer.getItem()).getSystemIdentifier();
            String systemName = ((BackupJobAsset)systembackupassetrenderer.getItem()).getSystemName();
            boolean online = ((BackupJobAsset)systembackupassetrenderer.getItem()).isOnline();
            Bundle bundle = new Bundle();
            bundle.putString("arg_id", systemIdentifier);
            bundle.putString("arg_name", systemName);
            bundle.putBoolean("arg_is_online", online);
            Bundle bundle1 = new Bundle();
            // BUNDLE_ASSET_ID and BUNDLE_SYSTEM_NAME are the same key names that
            // BackupTaskDetailsFragment reads in its setupContext.
            bundle1.putString("systemId", systemIdentifier);
            bundle1.putString("BUNDLE_ASSET_ID", ((BackupJobAsset)systembackupassetrenderer.getItem()).getAssetId());
            bundle1.putString("BUNDLE_SYSTEM_NAME", ((BackupJobAsset)systembackupassetrenderer.getItem()).getSystemName());
            bundle1.putSerializable("arg_status", healthStatus);
            bundle1.putSerializable("arg_job", job2);
            openScreen(bundle1, SystemTasksFragment.class);
        }
    }

    @Override
    public final String getTitle2()
    {
        // Requires setupContext to have stored the job.
        return job2.getName();
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient computermonitorclient)
    {
        // The job id and the status value together select which assets the server returns.
        return computermonitorclient.getCloudBackupAssetList(job2.getId(), healthStatus.value);
    }

}
