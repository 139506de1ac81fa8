/*
 * Shows a polled remote terminal for the currently selected computer and sends commands to it.
 * Each poll asks for output after lastIndex and then raises lastIndex to the highest chunk index
 * it got back, so the next poll passes a later position. executeCommand starts a background
 * SshCommandTask with action 1 and marks the next non-empty poll to drop its first chunk. The
 * Close menu item sends action 0 with no command and then goes back. onStart cancels any command
 * task still held.
 */
package app.ssh;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.sshterminal.TerminalStatus;
import com.prilatix.ui.load.ComputerStatusLoaderData;
import com.prilatix.ui.load.LoaderData;

import java.io.Serializable;

import app.ui.controllers.BaseFragment;
import app.ui.controllers.TerminalFragment;

import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;

import app.loaders.BaseController;

import app.util3.ResourceUtils;

public final class SshTerminalFragment extends BaseController {
    /**
     * Set by executeCommand and cleared only by a poll that returns at least one chunk; a null or
     * empty poll leaves it set.
     */
    private boolean needsFirstSkip = false;
    /**
     * Highest chunk Index seen so far; it starts at 0, never decreases, and is the position passed
     * to getTerminalStatus.
     */
    private long lastIndex = 0;
    /**
     * Holds only the last command task from executeCommand; the task started from the Close item
     * is not kept here.
     */
    private SshCommandTask task = null;

    @Override
    public final boolean hasMenu() {
        return true;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.ssh, menu);
    }

    @Override
    public final void onStart() {
        // cancel(true) allows the running background call to be interrupted; clearing the field
        // means a later onStart finds nothing to cancel.
        if (this.task != null) {
            this.task.cancel(true);
            this.task = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.Close) {
            // The task's result is ignored, and goBack runs at once without waiting for the task
            // to finish.
            TaskExecutor.execute(new SshCommandTask(0, this.getContext(), PcMonitorApp.getComputer().Identifier, null), new Void[0]);
            this.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected final void onRestoreState(Bundle savedInstanceState) {}

    @Override
    protected final LoaderData createData() {
        return new ComputerStatusLoaderData();
    }

    @Override
    protected final BaseFragment createView() {
        return new TerminalFragment();
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        String identifier = PcMonitorApp.getComputer().Identifier;
        // A null status is returned as is, and lastIndex and needsFirstSkip stay unchanged.
        TerminalStatus status = client.getTerminalStatus(this.lastIndex, identifier);
        if (status != null) {
            if (status.Data != null && status.Data.size() > 0) {
                // After a command was sent, the first returned chunk is dropped
                if (this.needsFirstSkip) {
                    // The dropped chunk still advances lastIndex. Example: lastIndex 5 and chunks
                    // 6, 7, 8 give lastIndex 6, then chunk 6 is removed, the loop raises lastIndex
                    // to 8, and the returned status keeps chunks 7 and 8.
                    if (status.Data.get(0).Index > this.lastIndex) {
                        this.lastIndex = status.Data.get(0).Index;
                    }
                    status.Data.remove(0);
                    this.needsFirstSkip = false;
                }

                // Keeps the largest Index, not the last chunk's, so the order of the list does not
                // matter.
                for (TerminalStatus.TerminalDataChunk chunk : status.Data) {
                    if (chunk.Index > this.lastIndex) {
                        this.lastIndex = chunk.Index;
                    }
                }
            }
        }
        return status;
    }

    @Override
    protected final void fillData(LoaderData data, Serializable taskData, String controller) {
        ComputerStatusLoaderData computerStatusLoaderData = (ComputerStatusLoaderData) data;
        // taskData is cast to TerminalStatus and may be null; the controller string is stored as
        // the error.
        computerStatusLoaderData.setStatus((TerminalStatus) taskData);
        computerStatusLoaderData.setError(controller);
    }

    @Override
    protected final void fillDefaults(LoaderData data) {
        ((ComputerStatusLoaderData) data).setStatus(null);
    }

    public final void executeCommand(String command) {
        // Replaces any earlier task reference without cancelling that task.
        this.task = new SshCommandTask(1, this.getContext(), PcMonitorApp.getComputer().Identifier, command);
        this.task.execute();
        // The next poll that returns data discards its first chunk.
        this.needsFirstSkip = true;
    }

    @Override
    public final Integer getRefreshInterval() {
        return 1;
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getString(this.getContext(), R.string.Ssh);
    }

    /**
     * Makes one executeTerminalCommand call on a background thread, using a new
     * ComputerMonitorClient built from the stored context. Action 1 is used when a command is
     * sent, and action 0 with a null command when closing.
     */
    static final class SshCommandTask extends AsyncTask<Void, Void, Boolean> {
        private int action;
        private Context context;
        private String command;
        private String identifier;

        SshCommandTask(int action, Context context, String identifier, String command) {
            this.context = context;
            this.identifier = identifier;
            this.command = command;
            this.action = action;
        }

        @Override
        protected final Boolean doInBackground(Void[] params) {
            ComputerMonitorClient client = new ComputerMonitorClient(this.context);
            return client.executeTerminalCommand(this.action, this.identifier, this.command);
        }

        @Override
        protected final void onPostExecute(Boolean success) {}
    }
}
