/*
 * Shows the progress and outcome of one backup task on a system and, for tasks that are not
 * running, a show-logs action. setupContext takes the asset id, task item and system name from the
 * arguments. loadInBackground fetches the task's details and statistics, refreshes the task item
 * if the task has ended since it was listed, and stores the combined result in details. buildItems
 * turns that result into a status row plus detail rows. getRefreshInterval reads details to reload
 * every second while a task is young, and every 15 once it is older or no longer running;
 * selecting a detail row opens CloudBackupDetailsFragment with details and the system name.
 */
package cloudbackup.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.BackupTaskListItem;
import com.prilatix.data.types.cloudbackup.CloudBackupDetails;
import com.prilatix.data.types.cloudbackup.CloudBackupDetailsListItem;
import com.prilatix.data.types.cloudbackup.SystemTaskDetailsModel;

import java.io.Serializable;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.cloudbackup.ui.BackupDetailsStatusRenderer;
import app.cloudbackup.ui.DetailsItemRenderer;
import app.cloudbackup.ui.WaitingDetailsRenderer;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

public final class BackupTaskDetailsFragment extends ListController
{

    private String assetId;
    /**
     * The task being shown; loadInBackground may replace it with a fresher copy from the system's
     * task list.
     */
    private BackupTaskListItem taskItem;
    private String systemName;
    /**
     * Result of the last load, set only in loadInBackground and read by getRefreshInterval and
     * onItemAdded. It is null until the first load finishes.
     */
    private CloudBackupDetails details;
    
	public BackupTaskDetailsFragment()
    {
        taskItem = null;
        details = null;
        systemName = "";
        assetId = "";
    }

    @Override
    public final void setupContext(Bundle bundle, Bundle bundle1)
    {
        super.setupContext(bundle, bundle1);
        // Each key is optional; an absent key leaves the constructor default in place.
        if (bundle1 != null && bundle1.containsKey("BUNDLE_ASSET_ID"))
        {
            assetId = bundle1.getString("BUNDLE_ASSET_ID");
        }
        if (bundle1 != null && bundle1.containsKey("BUNDLE_TASK_ITEM"))
        {
            BackupTaskListItem backuptasklistitem = (BackupTaskListItem)bundle1.getSerializable("BUNDLE_TASK_ITEM");
            taskItem = backuptasklistitem;
        }
        if (bundle1 != null && bundle1.containsKey("BUNDLE_SYSTEM_NAME"))
        {
            systemName = bundle1.getString("BUNDLE_SYSTEM_NAME");
        }
    }

    @Override
    protected final ArrayList buildItems(Serializable serializable)
    {
        CloudBackupDetails cloudbackupdetails = (CloudBackupDetails)serializable;
        Context context = getContext();
        ArrayList listItemList = new ArrayList();
        if (cloudbackupdetails == null)
        {
            String s = ResourceUtils.getString(context, R.string.loading);
            listItemList.add(new FooterItem(s));
            return listItemList;
        }
        // A running task that has not transferred anything yet
        if (cloudbackupdetails.taskStatus.equals(BackupTaskListItem.TaskStatus.RUNNING) && cloudbackupdetails.fileselUploaded <= 0 && cloudbackupdetails.butesUploaded <= (long)0 && !(cloudbackupdetails.transferSpeed > 0.0D))
        {
            Context context1 = getContext();
            listItemList.add(new WaitingDetailsRenderer(context1, cloudbackupdetails));
            return listItemList;
        }
        // A pending task shows only its status row.
        if (cloudbackupdetails.taskStatus.equals(BackupTaskListItem.TaskStatus.PENDING))
        {
            Context context2 = getContext();
            listItemList.add(new BackupDetailsStatusRenderer(context2, cloudbackupdetails));
            return listItemList;
        }
        Context context3 = getContext();
        listItemList.add(new BackupDetailsStatusRenderer(context3, cloudbackupdetails));
        String detailsHeader = getString2(R.string.details);
        listItemList.add(new ListHeaderItem(detailsHeader));
        // Each detail row appears only for a positive value, so a -1 from missing statistics
        // leaves that row out.
        if (cloudbackupdetails.fileselUploaded > 0)
        {
            String filesText = String.valueOf(cloudbackupdetails.fileselUploaded);
            String filesLabel = ResourceUtils.getString(context, R.string.cloud_backup_files_uploaded);
            CloudBackupDetailsListItem filesItem = new CloudBackupDetailsListItem(R.drawable.file_alt, filesText, filesLabel);
            listItemList.add(new DetailsItemRenderer(filesItem));
        }
        if (cloudbackupdetails.butesUploaded > (long)0)
        {
            String bytesText;
            double bytes = cloudbackupdetails.butesUploaded;
            // Values under 1024 are printed as plain bytes from the double, so 500 gives "500.0
            // B".
            if (-1024D < bytes && bytes < 1024D)
            {
                bytesText = (new StringBuilder()).append(bytes).append(" B").toString();
            } else
            {
                // Step through the unit prefixes; the final division by 1024 is done when formatting
                StringCharacterIterator stringcharacteriterator = new StringCharacterIterator("kMGTPE");
                // Take 5,000,000: it passes the test once and becomes 4882.8125, with the prefix
                // moved from k to M. It then prints as 4882.8125 / 1024, which is "4.8 MB". 2048
                // skips the loop and prints "2.0 kB". After the loop the value is under 999950, so
                // the printed figure stays under 976.6.
                while (bytes <= -999950D || bytes >= 999950D) 
                {
                    bytes /= 1024D;
                    stringcharacteriterator.next();
                }
                bytesText = String.format("%.1f %cB", Double.valueOf(bytes / 1024D), Character.valueOf(stringcharacteriterator.current()));
            }
            String bytesLabel = ResourceUtils.getString(context, R.string.cloud_backup_bytes_uploaded);
            CloudBackupDetailsListItem bytesItem = new CloudBackupDetailsListItem(R.drawable.database, bytesText, bytesLabel);
            listItemList.add(new DetailsItemRenderer(bytesItem));
        }
        if (cloudbackupdetails.transferSpeed > 0.0D)
        {
            // The speed is printed as given, with two decimals and an MB/s unit; no unit
            // conversion is applied.
            String speedText = String.format("%.2f MB/s", new Object[] {
                Double.valueOf(cloudbackupdetails.transferSpeed)
            });
            String speedLabel = ResourceUtils.getString(context, R.string.cloud_backup_average_speed);
            CloudBackupDetailsListItem speedItem = new CloudBackupDetailsListItem(R.drawable.speedometer, speedText, speedLabel);
            listItemList.add(new DetailsItemRenderer(speedItem));
        }
        // A task that is not running shows how long it took, when both dates are known, and the
        // show-logs action.
        if (!cloudbackupdetails.taskStatus.equals(BackupTaskListItem.TaskStatus.RUNNING))
        {
            if (cloudbackupdetails.completeTime != null && cloudbackupdetails.startTime != null)
            {
                // The duration is the difference in milliseconds handed to formatDuration. This
                // row is skipped if either date is missing.
                String durationText = FormatUtils.formatDuration(cloudbackupdetails.completeTime.getTime() - cloudbackupdetails.startTime.getTime(), context);
                String durationLabel = ResourceUtils.getString(context, R.string.cloud_backup_completed_in);
                CloudBackupDetailsListItem durationItem = new CloudBackupDetailsListItem(R.drawable.clock, durationText, durationLabel);
                listItemList.add(new DetailsItemRenderer(durationItem));
            }
            String actionsHeader = getString2(R.string.Actions);
            listItemList.add(new ListHeaderItem(actionsHeader));
            String showLogsText = ResourceUtils.getString(context, R.string.cloud_backup_show_logs);
            CloudBackupDetailsListItem showLogsItem = new CloudBackupDetailsListItem(R.drawable.info_circle, showLogsText, "");
            DetailsItemRenderer detailsitemrenderer = new DetailsItemRenderer(showLogsItem);
            // The show-logs row is the one drawn as selected.
            detailsitemrenderer.markSelected(true);
            listItemList.add(detailsitemrenderer);
        }
        return listItemList;
    }

    @Override
    public final void onItemAdded(ListItem listitem)
    {
        // Any DetailsItemRenderer leads here, not only the show-logs row; the next screen gets the
        // last loaded details.
        if (listitem instanceof DetailsItemRenderer)
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDLE_CLOUD_BACKUP_DETAILS", details);
            bundle.putString("BUNDLE_SYSTEM_NAME", systemName);
            openScreen(bundle, CloudBackupDetailsFragment.class);
        }
    }

    @Override
    public final Integer getRefreshInterval()
    {
        // Refresh every second until loaded and while a running task is in its first six minutes
    	if (details != null && (details == null || !details.taskStatus.equals(BackupTaskListItem.TaskStatus.RUNNING) || (details.startTime != null && (360000L - (new Date().getTime() - details.startTime.getTime())) <= 0L)))
        {
    		Log.d("TIME INTERVAL CB", "getRefreshInterval: 15");
    		return Integer.valueOf(15);
        }
        else
        {
        	Log.d("TIME INTERVAL CB", "getRefreshInterval: 1");
        	return Integer.valueOf(1);
        }
    }

    @Override
    public final String getTitle2()
    {
        // An empty or null system name gives an empty title.
        if (TextUtils.isEmpty(systemName))
        {
            return "";
        } else
        {
            return systemName;
        }
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient computermonitorclient)
    {
        // taskItem comes from BUNDLE_TASK_ITEM in setupContext and must have been supplied; its
        // taskId selects the task whose details are fetched.
        SystemTaskDetailsModel systemtaskdetailsmodel = computermonitorclient.getCloudBackupSystemTaskDetails(taskItem.taskId);
        // The task is still marked running but has already ended: refresh it from the system's task list
        if (taskItem != null && taskItem.taskStatus.equals(BackupTaskListItem.TaskStatus.RUNNING) && systemtaskdetailsmodel.taskDetails != null && systemtaskdetailsmodel.taskDetails.endTime != null && systemtaskdetailsmodel.taskDetails.endTime.getTime() > systemtaskdetailsmodel.taskDetails.startTime.getTime())
        {
            // The asset's task list is searched for the same task id, ignoring case. If no entry
            // matches, taskItem stays as it was.
            Iterator iterator = computermonitorclient.getCloudBackupSystemTasks(assetId).backupTaskListItems.iterator();
            do
            {
                if (!iterator.hasNext())
                {
                    break;
                }
                BackupTaskListItem backuptasklistitem = (BackupTaskListItem)iterator.next();
                if (backuptasklistitem.taskId.equalsIgnoreCase(taskItem.taskId))
                {
                    taskItem = backuptasklistitem;
                    break;
                }
            } while (true);
        }
        taskItem.taskStatus.equals(BackupTaskListItem.TaskStatus.RUNNING);
        // When statistics or task details are absent from the response, these defaults of -1, null
        // or "" stay. buildItems then skips them through its positive-value and null checks.
        int fileCount = -1;
        long protectedBytes = -1L;
        double averageTransferRate = -1D;
        Date startTime = null;
        Date endTime = null;
        String info = "";
        
        SystemTaskDetailsModel.TaskDetails taskdetails = systemtaskdetailsmodel.taskDetails;
        SystemTaskDetailsModel.TaskStatistics taskstatistics = systemtaskdetailsmodel.statistics;
        if (taskstatistics != null)
        {
            fileCount = taskstatistics.fileCount;
            protectedBytes = taskstatistics.protectedBytes;
            averageTransferRate = taskstatistics.averageTransferRate;
        }
        if (taskdetails != null)
        {
            info = taskdetails.info;
            startTime = taskdetails.startTime;
            endTime = taskdetails.endTime;
        }
        // The status comes from taskItem, which may just have been refreshed, while the figures
        // come from the fetched model. Assigning details here is what getRefreshInterval and
        // onItemAdded later read.
        return details = new CloudBackupDetails(taskItem.taskStatus, fileCount, protectedBytes, startTime, endTime, averageTransferRate, info);
    }
    
}
