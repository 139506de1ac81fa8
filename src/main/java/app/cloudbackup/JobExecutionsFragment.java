/*
 * Lists the past executions of one cloud backup job and opens the backup file browser for the
 * execution the user picks. loadInBackground asks the client for the executions of the system
 * whose id setupContext read from the arguments. buildItems turns the result into rows and keeps
 * the job id and a copy of the execution list. onItemAdded later uses that copy to map a row back
 * to its execution. Each row's stable id is its list index, so the rows and statuses must come
 * from the same buildItems call.
 */
package app.cloudbackup;

import android.content.Context;
import android.os.Bundle;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.restore.BackupJobExecutions;
import com.prilatix.data.types.cloudbackup.restore.RestoreBackupJobStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class JobExecutionsFragment extends ListController {

    /**
     * Holds the executions from the last non-null load in row order, so a row's id can index
     * straight into it; it is cleared and refilled on each such load.
     */
    private ArrayList statuses;
    private String systemId;
    private long jobId;

    public JobExecutionsFragment() {
        statuses = new ArrayList();
    }

    @Override
    protected final ArrayList buildItems(Serializable serializable) {
        BackupJobExecutions executions = (BackupJobExecutions)serializable;
        Context context = getContext();
        ArrayList arraylist = new ArrayList();
        // A null result shows only a loading footer and leaves jobId and statuses as they were.
        if (executions == null) {
            arraylist.add(new FooterItem(ResourceUtils.getString(context, com.prilatix.R.string.loading)));
            return arraylist;
        }
        jobId = executions.getJobId();
        List<RestoreBackupJobStatus> executionList = executions.getExecutions();
        statuses.clear();
        if (executionList != null) {
            statuses.addAll(executionList);
        }
        if (executionList != null && executionList.size() > 0) {
            for (int i = 0; i < executionList.size(); i++) {
                RestoreBackupJobStatus restorebackupjobstatus = executionList.get(i);
                // The row id is the index i, so statuses.get(i) is this execution; the date and
                // the time shown are both formatted from the same protected time.
                arraylist.add(WrapperItem.createWithId(i, R.drawable.calendar_days, FormatUtils.formatLongDateUs(restorebackupjobstatus.getProtectedTime()), FormatUtils.formatTimeWithSeconds(restorebackupjobstatus.getProtectedTime())));
            }

            return arraylist;
        } else {
            // Both a null list and an empty list end here with a single "no executions" footer.
            arraylist.add(new FooterItem(ResourceUtils.getString(context, R.string.no_backup_executions_found)));
            return arraylist;
        }
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getString(getContext(), R.string.job_executions);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient computermonitorclient) {
        return computermonitorclient.getCloudBackupJobExecutions(systemId);
    }

    @Override
    public final void onItemAdded(ListItem listitem) {
        ((PcMonitorApp)getContext()).clearAppComponent();
        // The stable id is narrowed back to int and used as an index into statuses, so it relies
        // on the ids buildItems assigned.
        RestoreBackupJobStatus status = (RestoreBackupJobStatus)statuses.get((int)listitem.getStableId());
        openScreen(BackupFileBrowserFragment.createArguments(systemId, status.getProtectedTime(), status.getOperation(), jobId), BackupFileBrowserFragment.class);
    }

    @Override
    public final void setupContext(Bundle bundle, Bundle bundle1) {
        super.setupContext(bundle, bundle1);
        // systemId comes from the second bundle under "arg_system_id"; loadInBackground and the
        // browser arguments both depend on it.
        systemId = bundle1.getString("arg_system_id");
    }
}
