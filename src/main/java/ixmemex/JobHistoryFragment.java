/*
 * Shows the run history of one SQL Server Agent job, chosen by the "jobId" argument.
 * loadInBackground fetches the history for the current computer and that job. buildItems maps each
 * entry to a SqlServerAgentJobHistoryItem with a count footer, or shows a loading footer while the
 * result is still null. getRefreshInterval returns 15, so the base controller is asked to reload
 * on that interval.
 */
package ixmemex;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.sql.SqlServerAgentJobHistoryData;
import com.prilatix.data.types.sql.SqlServerAgentJobsHistoryData;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.ui.sql.SqlServerAgentJobHistoryItem;
import app.util3.ResourceUtils;

public final class JobHistoryFragment extends ListController {

    /**
     * Read from the required arguments. If the key is absent it is null, and it is passed to the
     * server unchanged.
     */
    private String jobId;

    public JobHistoryFragment() {
    }

    @Override
    public final void setupContext(final Bundle savedState, final Bundle arguments) {

        if (arguments == null) {
            throw new RuntimeException("arguments are mandatory");
        }

        this.jobId = arguments.getString("jobId");
    }

    @Override
    protected final ArrayList buildItems(final Serializable data) {

        // A null value means the first load has not finished.
        final SqlServerAgentJobsHistoryData jobsData = (SqlServerAgentJobsHistoryData) data;

        final Context context = this.getContext();
        final ArrayList list = new ArrayList();

        if (jobsData == null) {
            list.add(new FooterItem(context.getString(R.string.loading_job_history)));
            return list;
        }

        // JobHistoryData is iterated without a null check, so a loaded result must contain a list.
        for (final SqlServerAgentJobHistoryData jobData : jobsData.JobHistoryData) {
            list.add(new SqlServerAgentJobHistoryItem(jobData));
        }

        // With 12 entries, the entries_found plural is resolved for 12 and appended as the footer.
        android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString2(context, R.plurals.entries_found, jobsData.JobHistoryData.size()), list);
        return list;
    }

    @Override
    public final Integer getRefreshInterval() {
        return 15;
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(this.getContext(), R.string.job_history_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(final ComputerMonitorClient client) {
        return client.getSqlServerAgentJobHistory(PcMonitorApp.getComputer().Identifier, this.jobId);
    }
}
