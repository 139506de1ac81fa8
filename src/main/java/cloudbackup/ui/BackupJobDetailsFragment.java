/*
 * Shows a summary of one backup job in two sections. The details section gives the system count,
 * template, and creation and next backup dates. The status section has one row per health status
 * that has systems. Every value comes from the job passed in through the arguments:
 * loadInBackground returns an empty response, so buildItems builds from job rather than from the
 * loaded value. Picking a status row opens BackupJobAssetListFragment for that job and status, and
 * the search box that the asset list shows is hidden here.
 */
package cloudbackup.ui;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.BackupHealth;
import com.prilatix.data.types.cloudbackup.BackupJob;
import com.prilatix.data.types.cloudbackup.BackupJobAssetListResponse;
import com.prilatix.data.types.cloudbackup.HealthStatus;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.cloudbackup.ui.HealthStatusRenderer;
import app.remote.ComputerMonitorClient;
import app.ui.controllers.CloudBackupJobDetailsController;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

public final class BackupJobDetailsFragment extends BackupJobBaseFragment
{

    /**
     * Adds the four per-status counts from the job's backup health; 3 healthy, 1 intermediate, 2
     * unhealthy and 0 pending give 6. Requires getBackupHealth to be non-null.
     */
    private int getTotalSystemCount()
    {
        int i = job.getBackupHealth().getPositiveHealthSystemCount();
        int j = i + job.getBackupHealth().getIntermediateHealthSystemCount();
        int k = j + job.getBackupHealth().getNegativeHealthySystemCount();
        return k + job.getBackupHealth().getPendingSystemCount();
    }

    @Override
    public final void onReload(Bundle bundle, boolean flag)
    {
        super.onReload(bundle, flag);
        ((CloudBackupJobDetailsController) view).setSearchVisible(false);
    }

    @Override
    protected final ArrayList buildItems(Serializable serializable)
    {
        BackupJobAssetListResponse backupjobassetlistresponse = (BackupJobAssetListResponse)serializable;
        Context ctx = getContext();
        BackupHealth backuphealth;
        ArrayList listItemList;
        ArrayList detailItems;
        ArrayList statusItems;
        int systemCount;
        WrapperItem systemsItem;
        WrapperItem templateItem;
        WrapperItem createdItem;
        WrapperItem nextBackupItem;
        HealthStatusRenderer healthyRenderer;
        HealthStatusRenderer unhealthyRenderer;
        HealthStatusRenderer intermediateRenderer;
        HealthStatusRenderer pendingRenderer;
        listItemList = new ArrayList<ListItem>();
        detailItems = new ArrayList<ListItem>();
        detailItems.add(new ListHeaderItem(ResourceUtils.getString(ctx, R.string.details)));

        systemCount = getTotalSystemCount();
        // The systems row is left out when no system is counted; the quantity string picks the
        // plural form that fits the count.
        if (systemCount > 0)
        {
            systemsItem = WrapperItem.create(R.drawable.systems, String.valueOf(systemCount), ctx.getResources().getQuantityString(R.plurals.systems, systemCount));
            detailItems.add(systemsItem);
        }
        templateItem = WrapperItem.create(R.drawable.backup_template, job.getTemplateName(), ResourceUtils.getString(ctx, R.string.backup_template_name));
        detailItems.add(templateItem);
        // A missing date shows the not-available string instead of a formatted date.
        createdItem = WrapperItem.create(R.drawable.calendar_day, job.getCreatedDate() != null ? FormatUtils.formatDateTime(job.getCreatedDate(), false) : ResourceUtils.getString(ctx, R.string.na), ResourceUtils.getString(ctx, R.string.created_on));
        detailItems.add(createdItem);
        nextBackupItem = WrapperItem.create(R.drawable.calendar_day, job.getNextBackupDate() != null ? FormatUtils.formatDateTime(job.getNextBackupDate(), false) : ResourceUtils.getString(ctx, R.string.na), ResourceUtils.getString(ctx, R.string.next_backup_date));
        detailItems.add(nextBackupItem);
        listItemList.addAll(detailItems);
        backuphealth = job.getBackupHealth();
        statusItems = new ArrayList<ListItem>();
        // The status section, header included, appears only when at least one system is counted.
        if (backuphealth != null && getTotalSystemCount() > 0)
        {
            statusItems.add(new ListHeaderItem(ResourceUtils.getString(ctx, R.string.status)));
            // Rows come in the order healthy, unhealthy, intermediate, pending, and a status with
            // zero systems gets no row. Counts of 3 healthy, 0 unhealthy, 1 intermediate and 0
            // pending give a healthy row and an intermediate row.
            if (backuphealth.getPositiveHealthSystemCount() > 0)
            {
                healthyRenderer = new HealthStatusRenderer(HealthStatus.HEALTHY, backuphealth.getPositiveHealthSystemCount());
                statusItems.add(healthyRenderer);
            }
            if (backuphealth.getNegativeHealthySystemCount() > 0)
            {
                unhealthyRenderer = new HealthStatusRenderer(HealthStatus.UNHEALTHY, backuphealth.getNegativeHealthySystemCount());
                statusItems.add(unhealthyRenderer);
            }
            if (backuphealth.getIntermediateHealthSystemCount() > 0)
            {
                intermediateRenderer = new HealthStatusRenderer(HealthStatus.INTERMEDIATE, backuphealth.getIntermediateHealthSystemCount());
                statusItems.add(intermediateRenderer);
            }
            if (backuphealth.getPendingSystemCount() > 0)
            {
                pendingRenderer = new HealthStatusRenderer(HealthStatus.PENDING, backuphealth.getPendingSystemCount());
                statusItems.add(pendingRenderer);
            }
        }
        listItemList.addAll(statusItems);
        return listItemList;
    }

    @Override
    public final void onItemAdded(ListItem listitem)
    {
        // The status carried by the row becomes arg_status, which the asset list sends with its
        // request.
        HealthStatus healthstatus = ((HealthStatusRenderer)listitem).getItem();
        BackupJob backupjob = job;
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_job", backupjob);
        bundle.putSerializable("arg_status", healthstatus);
        bundle.putSerializable("arg_job", backupjob);
        // BackupJobAssetListFragment reads arg_job and arg_status in its setupContext.
        openScreen(bundle, BackupJobAssetListFragment.class);
    }

    @Override
    public final String getTitle2()
    {
        return ResourceUtils.getString(getContext(), R.string.cloud_backup_assets);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient computermonitorclient)
    {
        // A new empty response is returned without any call on the client, and buildItems then
        // builds its rows from job.
        return new BackupJobAssetListResponse();
    }
    
}
