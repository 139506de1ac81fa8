/*
 * Lists the steps of one SQL Server Agent job, chosen by the "jobId" argument. loadInBackground
 * fetches the job's info for the current computer. buildItems turns each entry of its Steps into a
 * SqlServerAgentJobStepItem with a count footer, or shows a loading footer while the result is
 * null. Unlike the history screen, it does not override getRefreshInterval.
 */
package ixmemex;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.sql.SqlServerAgentJobInfo;
import com.prilatix.data.types.sql.SqlServerAgentJobStep;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.ui.sql.SqlServerAgentJobStepItem;
import app.util3.ResourceUtils;

public final class JobStepsFragment extends ListController {

    /**
     * Read from the required arguments and sent unchanged to getSqlServerAgentJob.
     */
    private String jobId;

    public JobStepsFragment() {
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
        final SqlServerAgentJobInfo jobInfo = (SqlServerAgentJobInfo) data;

        final Context context = this.getContext();
        final ArrayList list = new ArrayList();

        if (jobInfo == null) {
            list.add(new FooterItem(context.getString(R.string.loading_steps)));
            return list;
        }

        // Steps is iterated without a null check, so a loaded job must carry a list.
        for (final SqlServerAgentJobStep step : jobInfo.Steps) {
            list.add(new SqlServerAgentJobStepItem(step));
        }

        // The footer count is the size of Steps. For example, 4 steps resolve the steps_found
        // plural for 4.
        android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString2(context, R.plurals.steps_found, jobInfo.Steps.size()), list);
        return list;
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(this.getContext(), R.string.job_steps_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(final ComputerMonitorClient client) {
        return client.getSqlServerAgentJob(PcMonitorApp.getComputer().Identifier, this.jobId);
    }
}
