/*
 * Shows the recent Windows Server Backup jobs of the current computer, fetched by the computer's
 * identifier, as one row per job. Tapping a job row opens BackupJobDetails and passes the job
 * under the "job" key, which BackupJobDetails requires.
 */
package app.windows;

import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.win.WinBackupJob;
import com.prilatix.data.types.win.WinBackupJobs;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;

import app.remote.ComputerMonitorClient;

import app.loaders.ListController;

import app.util3.ResourceUtils;

import app.listitems.BackupJobItem;

public final class BackupHistoryList extends ListController {
    @Override
    protected final ArrayList buildItems(Serializable serializable) {
        WinBackupJobs winBackupJobs = (WinBackupJobs) serializable;
        ArrayList fillArray = new ArrayList();
        // Null means the load has not finished. An error result shows its message as the only row.
        if (winBackupJobs == null) {
            fillArray.add(new FooterItem(getString2(R.string.loading_recent_backup_history)));
            return fillArray;
        } else if (winBackupJobs.isError()) {
            fillArray.add(new FooterItem(winBackupJobs.getErrorMessage()));
            return fillArray;
        } else {
            // Jobs are listed in the order returned. An empty job list gives no rows and no
            // footer.
            ArrayList<WinBackupJob> jobs = winBackupJobs.getJobs();
            int size = jobs.size();
            int i = 0;
            while (i < size) {
                int i2 = i + 1;
                fillArray.add(new BackupJobItem(jobs.get(i)));
                i = i2;
            }
            return fillArray;
        }
    }

    @Override
    public final Integer getRefreshInterval() {
        return 15;
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.windows_server_backup_history_title, new Object[]{PcMonitorApp.getComputer().Name});
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient computerMonitorClient) {
        return computerMonitorClient.getWindowsBackupJobs(PcMonitorApp.getComputer().Identifier);
    }

    @Override
    public final void onItemAdded(ListItem listItem) {
        if (listItem instanceof BackupJobItem) {
            Bundle arguments2 = new Bundle();
            // This key must match the one BackupJobDetails.setupContext reads, or that screen
            // throws because its job is null.
            arguments2.putSerializable("job", ((BackupJobItem) listItem).getItem());
            openScreen(arguments2, BackupJobDetails.class);
        }
    }
}
