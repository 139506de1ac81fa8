/*
 * Lists the cloud backup jobs available to the current computer and, once the user picks one and
 * confirms, assigns the computer to that job. loadInBackground fetches the jobs by the computer's
 * Identifier, and buildItems turns them into one row per job, or into a single footer for the
 * loading, error and empty cases. onItemAdded stores the tapped job and shows a confirmation
 * dialog. onConfigured then starts AssignJobTask. The pending job is the shared state: it is kept
 * in a bundle under "arg_job" and cleared by onConfigured and onEvent.
 */
package cloudbackup.ui;

import android.content.Context;
import android.os.AsyncTask;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.BackupJob;
import com.prilatix.data.types.cloudbackup.BackupJobListResponse;

import java.io.Serializable;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;

import app.cloudbackup.ui.BackupJobIconRenderer;

import app.loaders.ListController;

import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;

import app.util3.ResourceUtils;

import dialogs.ParentAwareDialogFragment;

import app.text.StringUtils;

public final class AssignBackupJobFragment extends ListController {
    /**
     * Job the user tapped that still waits for confirmation; null when nothing is pending.
     */
    private BackupJob selectedJob = null;

    /**
     * Starts the assignment only when a job is pending and a current computer exists. The field is
     * cleared in every case, so a repeated call does nothing until another job is chosen.
     */
    @Override
    public void onConfigured(final int index) {
        if (selectedJob != null && PcMonitorApp.getComputer() != null) {
            TaskExecutor.execute(new AssignJobTask(getContext(), PcMonitorApp.getComputer().Identifier, selectedJob.getId()), new Void[0]);
        }
        selectedJob = null;
    }

    // Assigns the current computer to the chosen backup job in the background.
    private final class AssignJobTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Values are copied in at construction, so the background call does not depend on
         * selectedJob, which onConfigured clears right after starting the task.
         */
        private Context context;
        private long jobId;
        private String identifier;

        AssignJobTask(final Context context, final String identifier, final long jobId) {
            this.context = context;
            this.identifier = identifier;
            this.jobId = jobId;
        }

        @Override
        protected Boolean doInBackground(final Void[] params) {
            return (new ComputerMonitorClient(context)).addSystemToCloudBackupJob(jobId, identifier);
        }

        /**
         * A null result is handled like false and shows the error toast; only true leaves the
         * screen through onBackPressed2.
         */
        @Override
        protected void onPostExecute(final Boolean result) {
            if (result == null || !result) {
                showNotAssignedError();
            } else {
                onBackPressed2();
            }
        }
    }

    @Override
    public void setupContext(final android.os.Bundle savedInstanceState, final android.os.Bundle args) {
        // Only saved instance state is read, so a selection pending before recreation comes back,
        // while the args bundle is not consulted.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("arg_job")) {
                selectedJob = (BackupJob)savedInstanceState.getSerializable("arg_job");
            }
        }
    }

    @Override
    public void onEvent(ParentAwareDialogFragment fragment) {
        selectedJob = null;
    }

    @Override
    protected void onRestoreState(final android.os.Bundle outState) {
        if (selectedJob != null) {
            outState.putSerializable("arg_job", selectedJob);
        }
    }

    /**
     * The checks run in order: null data means not yet loaded and shows the loading footer. An
     * error with a null or empty message falls back to the UnknownError text. A null or empty job
     * list shows the not-found footer. Otherwise there is one BackupJobIconRenderer per job, in
     * list order.
     */
    @Override
    protected java.util.ArrayList<ListItem> buildItems(final Serializable resourceObject) {
        final BackupJobListResponse data = (BackupJobListResponse)resourceObject;
        java.util.ArrayList<ListItem> items = new java.util.ArrayList<>();
        final Context context = getContext();
        if (data == null) {
            items.add(new FooterItem(ResourceUtils.getString(context, R.string.loading)));
            return items;
        }
        if (data.isError()) {
            items.add(new FooterItem(StringUtils.isNullOrEmpty(data.getErrorMessage()) ? getString2(R.string.UnknownError) : data.getErrorMessage()));
            return items;
        }
        final java.util.List<BackupJob> jobs = data.getJobs();
        if (jobs == null || jobs.size() <= 0) {
            items.add(new FooterItem(ResourceUtils.getString(context, R.string.backup_jobs_not_found)));
            return items;
        }
        for (int i = 0; i < jobs.size(); ++i) {
            items.add(new BackupJobIconRenderer(jobs.get(i)));
        }

        return items;
    }

    @Override
    public void onItemAdded(final ListItem item) {
        // The prompt combines the current computer's Name with the job name; the actual assignment
        // waits until onConfigured runs after confirmation.
        selectedJob = (BackupJob)item.getItem();
        showDialogAndBack(ResourceUtils.getFormattedString(getContext(), R.string.ask_assign_to_backup_job, PcMonitorApp.getComputer().Name, selectedJob.getName()), ResourceUtils.getString(getContext(), R.string.confirm));
    }

    @Override
    public String getTitle2() {
        return ResourceUtils.getString(getContext(), R.string.cloud_backup_jobs);
    }

    @Override
    protected Serializable loadInBackground(final ComputerMonitorClient client) {
        return client.getCloudBackupJobList(PcMonitorApp.getComputer().Identifier);
    }

    public void showNotAssignedError() {
        ToastUtils.show(getContext(), R.string.error_job_not_assigned);
    }
}
