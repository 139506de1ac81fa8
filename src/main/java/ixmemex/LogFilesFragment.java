/*
 * Lists the database log files handed in under "logs" by DatabaseDetailFragment. No server fetch
 * is made: loadInBackground returns an empty string, and buildItems ignores it and builds one
 * LogFileItem per entry of the argument list, plus a count footer.
 */
package ixmemex;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.db.DbLogFile;

import java.io.Serializable;
import java.util.ArrayList;

import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;
import dbitems.LogFileItem;

public final class LogFilesFragment extends ListController {

    /**
     * Set once from the arguments. If the "logs" key is absent it is null, and buildItems would
     * then throw when it iterates.
     */
    ArrayList<DbLogFile> logFiles;

    public LogFilesFragment() {
    }

    @Override
    public final void setupContext(final Bundle savedState, final Bundle arguments) {

        if (arguments == null) {
            throw new RuntimeException("arguments are mandatory");
        }

        this.logFiles = (ArrayList<DbLogFile>) arguments.getSerializable("logs");
        this.getContext();
    }

    @Override
    protected final ArrayList buildItems(final Serializable data) {

        final Context context = this.getContext();

        final ArrayList list = new ArrayList();

        // No loading footer is needed, because the list is already present when the screen opens.
        for (final DbLogFile logFile : this.logFiles) {
            list.add(new LogFileItem(logFile));
        }

        // With 2 files, the logs_found plural is resolved for 2 and appended as the footer.
        android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString2(context, R.plurals.logs_found, this.logFiles.size()), list);
        return list;
    }

    @Override
    public final Integer getRefreshInterval() {
        // Returns null for the refresh interval, as the other argument-fed screens do.
        return null;
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(this.getContext(), R.string.logs_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(final ComputerMonitorClient client) {
        return "";
    }
}
