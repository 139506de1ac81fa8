/*
 * Shows the cloud backup jobs as a list, reloaded on every resume and at a 20-unit refresh
 * interval, optionally narrowed to one organization. The organization filter comes from the
 * preferences. buildItems keeps a job only when one of its organization names equals the filter
 * ignoring case, and getTitle2 shows either the filter or the all-organizations string. buildItems
 * also stores the loaded jobs in jobs, which the filter menu item reads to offer the distinct
 * organization names in OrganizationFilterFragment. Picking a job opens BackupJobDetailsFragment
 * with that job.
 */
package cloudbackup.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.BackupJob;
import com.prilatix.data.types.cloudbackup.BackupJobListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.cloudbackup.ui.BackupJobRenderer;
import app.loaders.BaseController;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.text.StringUtils;
import app.util3.ResourceUtils;

public final class BackupJobListFragment extends ListController
{

    /**
     * Jobs from the last non-error response. Until a load succeeds it is empty, so the filter
     * screen gets an empty list.
     */
    private List<BackupJob> jobs = new ArrayList<BackupJob>();

    /**
     * Returns true when any list entry equals str ignoring case; a null or empty list gives false.
     * str must be non-null, since equalsIgnoreCase is called on it.
     */
    private static boolean containsIgnoreCase(String str, List<String> list)
    {
        if (list != null && !list.isEmpty())
        {
            for (String s : list)
            {
                if (str.equalsIgnoreCase(s))
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean hasMenu()
    {
        return true;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuinflater)
    {
        super.onCreateOptionsMenu(menu, menuinflater);
        menuinflater.inflate(R.menu.cloud_backup_filter, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.filter)
        {
            // Collect the distinct organization names of all loaded jobs
            ArrayList<String> names = new ArrayList<String>();
            if (jobs != null)
            {
                for (BackupJob job : jobs)
                {
                    if (job.getOrganizationNames() != null)
                    {
                        for (String organizationName : job.getOrganizationNames())
                        {
                            // Names are deduplicated ignoring case and the first spelling seen is
                            // kept, so "Sales" followed by "SALES" yields only "Sales".
                            if (!containsIgnoreCase(organizationName, names))
                            {
                                names.add(organizationName);
                            }
                        }
                    }
                }
            }
            Bundle bundle = new Bundle();
            bundle.putStringArrayList(".arg_list", new ArrayList<String>(names));
            openScreen(bundle, OrganizationFilterFragment.class);
        }
        // Returns true for every menu item, including items other than filter.
        return true;
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Reloading on each resume rebuilds the list with whatever organization filter is
        // currently stored in the preferences.
        loader.forceLoad();
    }

    @Override
    protected final ArrayList buildItems(Serializable serializable)
    {
        BackupJobListResponse backupjoblistresponse = (BackupJobListResponse)serializable;
        Context context = getContext();
        ArrayList<ListItem> listItemList = new ArrayList<>();
        if (backupjoblistresponse == null)
        {
            listItemList.add(new FooterItem(ResourceUtils.getString(context, R.string.loading)));
            return listItemList;
        }
        if (backupjoblistresponse.isError())
        {
            // An error response shows its own message, or the unknown-error string when that
            // message is empty.
            listItemList.add(new FooterItem(StringUtils.isEmpty(backupjoblistresponse.getErrorMessage()) ? getString2(R.string.UnknownError) : backupjoblistresponse.getErrorMessage()));
            return listItemList;
        }
        String organizationFilter = BaseController.getPreferences().getBackupJobFilterOrganization();
        jobs = backupjoblistresponse.getJobs();
        if (jobs != null && jobs.size() > 0)
        {
            for (int i = 0; i < jobs.size(); i++)
            {
                BackupJob backupjob = jobs.get(i);
                // An empty filter keeps every job. A non-empty filter keeps only jobs that list
                // that organization, so if none match, the list ends up empty with no footer.
                if (organizationFilter.isEmpty())
                {
                    listItemList.add(new BackupJobRenderer(getContext(), backupjob));
                } else if (containsIgnoreCase(organizationFilter, backupjob.getOrganizationNames()))
                {
                    listItemList.add(new BackupJobRenderer(getContext(), backupjob));
                }
            }
            return listItemList;
        } else
        {
            // Null or empty jobs give the not-found footer.
            listItemList.add(new FooterItem(ResourceUtils.getString(context, R.string.backup_jobs_not_found)));
            return listItemList;
        }
    }

    @Override
    public final void onItemAdded(ListItem listitem)
    {
        if (listitem instanceof BackupJobRenderer)
        {
            BackupJob backupjob = ((BackupJobRenderer)listitem).getItem();
            Bundle bundle = new Bundle();
            bundle.putSerializable("arg_job", backupjob);
            openScreen(bundle, BackupJobDetailsFragment.class);
        }
    }

    @Override
    public final Integer getRefreshInterval()
    {
        // Interval value handed to the list controller for periodic reloads.
        return 20;
    }

    @Override
    public final String getTitle2()
    {
        String organizationFilter = BaseController.getPreferences().getBackupJobFilterOrganization();
        if (organizationFilter.isEmpty())
        {
            return ResourceUtils.getString(getContext(), R.string.all_org);
        } else
        {
            // The stored organization name itself becomes the title.
            return organizationFilter;
        }
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient computermonitorclient)
    {
        return computermonitorclient.getCloudBackupJobList(null);
    }
}
