/*
 * Shows the Windows Server Backup status of the current computer and lets the user open the job
 * history or start a backup. loadInBackground fetches the overview by computer identifier, and
 * buildItems lays out rows from it. onItemAdded dispatches taps by the icon resource of the tapped
 * row, and tapping the start row asks for confirmation through showMessage. onConfigured launches
 * StartBackupTask, which sends the start command off the main thread and shows the result as a
 * toast.
 */
package app.windows;

import android.content.Context;
import android.os.AsyncTask;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.win.WinBackupOverview;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.WrapperItem;
import app.adhoc.ListItem;

import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;

import app.loaders.DetailsListController;

import app.util3.FormatUtils;
import app.util3.ResourceUtils;

import app.messages.MessageBuilder;

public final class BackupOverview extends DetailsListController {

    /**
     * Runs the start command in doInBackground and reports the outcome in onPostExecute, so the
     * network call stays off the main thread.
     */
    static final class StartBackupTask extends AsyncTask<Void, Void, Boolean> {
        private Context context;
        private final String identifier;

        StartBackupTask(Context context2, String str) {
            this.identifier = str;
            this.context = context2;
        }

        @Override
        protected final Boolean doInBackground(Void... voidArr) {
            // A new client is built for each task from the stored context.
            return new ComputerMonitorClient(this.context).startWindowsBackup(this.identifier);
        }

        @Override
        protected final void onPostExecute(Boolean bool) {
            ToastUtils.show(this.context, MessageBuilder.commandResult(this.context, bool, R.string.command_start_windows_backup));
        }
    }

    @Override
    protected final ArrayList buildItems(Serializable serializable) {
        WinBackupOverview winBackupOverview = (WinBackupOverview) serializable;
        Context context = getContext();
        ArrayList fillArray = new ArrayList();
        // Null means the overview has not loaded yet.
        if (winBackupOverview == null) {
            fillArray.add(new FooterItem(getString2(R.string.loading_details)));
            return fillArray;
        }
        fillArray.add(new ListHeaderItem(getString2(R.string.overview)));
        // On error, only the overview header and an error row are shown; the status rows and the
        // sections below are skipped.
        if (winBackupOverview.isError()) {
            fillArray.add(new WrapperItem(R.drawable.times_circle, R.drawable.times_circle, getString2(R.string.error), winBackupOverview.getErrorMessage(), false));
            return fillArray;
        }
        // Status rows pass -1 for both icons and false as the last argument. The history and start
        // rows, which react to taps, pass true there.
        fillArray.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(winBackupOverview.getCurrentOperationStatusString()), ResourceUtils.getString(context, R.string.CurrentStatus), false));
        fillArray.add(new WrapperItem(-1, -1, winBackupOverview.isEnabled() ? getString2(R.string.yes) : getString2(R.string.no), ResourceUtils.getString(context, R.string.enabled), false));
        fillArray.add(new WrapperItem(-1, -1, FormatUtils.formatInteger(winBackupOverview.getNumberOfBackupVersions()), ResourceUtils.getString(context, R.string.Versions), false));
        fillArray.add(new WrapperItem(-1, -1, FormatUtils.formatDateTime(winBackupOverview.getLastBackupTime(), false), getString2(R.string.LastBackup), false));
        fillArray.add(new WrapperItem(-1, -1, FormatUtils.formatDateTime(winBackupOverview.getLastSuccessfulBackupTime(), false), "" + ResourceUtils.getString(context, R.string.LastSuccessfulBkacup), false));
        fillArray.add(new WrapperItem(-1, -1, FormatUtils.formatDateTime(winBackupOverview.getNextBackupTime(), false), ResourceUtils.getString(context, R.string.NextBackup), false));
        // The history section is offered only when the overview reports at least one job.
        if (winBackupOverview.getBackupJobCount() > 0) {
            fillArray.add(new ListHeaderItem(getString2(R.string.history)));
            fillArray.add(new WrapperItem(R.drawable.calendar_days, R.drawable.calendar_days, getString2(R.string.BackupHistory), ResourceUtils.getString(context, R.string.ViewRecentBackupHistory), true));
        }
        // The start task is shown only when backup is enabled, no backup is in progress, and the
        // computer is not read-only.
        if (!winBackupOverview.isBackupInProgress() && !PcMonitorApp.getComputer().isReadOnly && winBackupOverview.isEnabled()) {
            fillArray.add(new ListHeaderItem(getString2(R.string.tasks)));
            fillArray.add(new WrapperItem(R.drawable.play, R.drawable.play, getString2(R.string.command_start), ResourceUtils.getString(context, R.string.StartBackup), !PcMonitorApp.getComputer().isReadOnly));
        }
        return fillArray;
    }

    @Override
    public final int getIconResource(Serializable serializable) {
        WinBackupOverview winBackupOverview = (WinBackupOverview) serializable;
        return R.drawable.history;
    }

    @Override
    public final String buildFooterText(Serializable serializable) {
        WinBackupOverview winBackupOverview = (WinBackupOverview) serializable;
        return getString2(R.string.Management);
    }

    @Override
    public final Integer getRefreshInterval() {
        return 5;
    }

    @Override
    public final String getSubtitle(Serializable serializable) {
        WinBackupOverview winBackupOverview = (WinBackupOverview) serializable;
        return getString2(R.string.WindowsServerBackup);
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.windows_server_backup_title, new Object[]{PcMonitorApp.getComputer().Name});
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient computerMonitorClient) {
        return computerMonitorClient.getWindowsBackupOverview(PcMonitorApp.getComputer().Identifier);
    }

    @Override
    public final void onConfigured(int i) {
        // The int argument is not used; the command always targets the current computer.
        TaskExecutor.execute(new StartBackupTask(getContext(), PcMonitorApp.getComputer().Identifier), new Void[0]);
    }

    @Override
    public final void onItemAdded(ListItem listItem) {
        if (listItem instanceof WrapperItem) {
            // Rows are told apart by icon: calendar_days opens the history list, and play asks for
            // confirmation.
            int iconResId = ((WrapperItem) listItem).getItem().getIconResId();
            if (iconResId == R.drawable.calendar_days) {
                pushScreen(BackupHistoryList.class);
            } else if (iconResId == R.drawable.play && !PcMonitorApp.getComputer().isReadOnly) {
                showMessage(getString2(R.string.ConfirmStartBackup), getString2(R.string.command_start));
            }
        }
    }
}
