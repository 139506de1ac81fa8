/*
 * Shows the status, start and end times, and any error text of one backup job handed in through
 * the screen arguments. loadInBackground fetches nothing and returns an empty string. buildItems
 * therefore ignores its argument and reads only the job set in setupContext.
 */
package app.windows;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.win.WinBackupJob;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.WrapperItem;
import app.adhoc.ListHeaderItem;

import app.remote.ComputerMonitorClient;

import app.loaders.ListController;

import app.util3.FormatUtils;
import app.util3.ResourceUtils;

public final class BackupJobDetails extends ListController {
    private WinBackupJob job;

    @Override
    protected final ArrayList buildItems(Serializable serializable) {
        // The argument is the empty string from loadInBackground and is not used.
        String str = (String) serializable;
        Context context = getContext();
        ArrayList fillArray = new ArrayList();
        fillArray.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.status)));
        // A successful job shows a check icon and its state text; a failed one shows the
        // times_circle icon and the "failed" string.
        fillArray.add(new WrapperItem(this.job.isSuccessful() ? R.drawable.check : R.drawable.times_circle, this.job.isSuccessful() ? R.drawable.check : R.drawable.times_circle, this.job.isSuccessful() ? this.job.getJobState() : getString2(R.string.failed), (String) null, false));
        fillArray.add(new ListHeaderItem(getString2(R.string.details)));
        fillArray.add(new WrapperItem(-1, -1, FormatUtils.formatDateTime(this.job.getStartTime(), false), ResourceUtils.getString(context, R.string.StartDate), false));
        fillArray.add(new WrapperItem(-1, -1, FormatUtils.formatDateTime(this.job.getEndTime(), false), ResourceUtils.getString(context, R.string.EndDAte), false));
        // The error section is added only for failed jobs that carry a description.
        if (!this.job.isSuccessful() && this.job.getErrorDescription() != null) {
            fillArray.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.ErrorDescription)));
            fillArray.add(new WrapperItem(-1, -1, (String) null, this.job.getErrorDescription(), false));
        }
        return fillArray;
    }

    @Override
    public final Integer getRefreshInterval() {
        return null;
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.windows_server_backup_details_title, new Object[]{PcMonitorApp.getComputer().Name});
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient computerMonitorClient) {
        return "";
    }

    @Override
    public final void setupContext(Bundle bundle, Bundle bundle2) {
        // The job check runs after the base setup. A missing argument bundle and a missing "job"
        // entry both end in the exception.
        super.setupContext(bundle, bundle2);
        if (bundle2 != null) {
            this.job = (WinBackupJob) bundle2.getSerializable("job");
        }
        if (this.job == null) {
            throw new RuntimeException("job is mandatory");
        }
    }
}
