/*
 * Runs commands on the current computer and shows the terminal output gathered so far.
 * onItemSelected sends a command through SendCommandTask and marks output as awaited.
 * loadInBackground is polled with interval 1; it fetches the terminal state and appends it to the
 * text the loader already holds, trimming old text to stay within 50000 characters. The menu can
 * close the remote terminal and leave, share the output, or put the last command back into the
 * input. lastCommand is saved under "last_command" and restored in setupContext.
 */
package app.detail;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;

import java.io.Serializable;

import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.ui.controllers.CommandFragment;
import app.loaders.TerminalFragment;
import app.util3.DeviceUtils;
import app.util3.ResourceUtils;

public final class TerminalFragment2 extends TerminalFragment {
    /**
     * Set after a command is sent. Only the first non-empty response after that is trimmed and
     * given a separating line break; later responses are appended as they are.
     */
    private boolean awaitingOutput = false;
    private String lastCommand = null;
    /**
     * Taken from isWebsocketEnabled on each poll. When it is false, sending a command first starts
     * the loader with a "sending" message.
     */
    private boolean running = false;

    static final class SendCommandTask extends AsyncTask<Void, Integer, String> {
        private Context context;
        private final String serverId;
        private String command;

        SendCommandTask(Context context, String serverId, String command) {
            this.context = context;
            this.serverId = serverId;
            this.command = command;
        }

        @Override
        protected String doInBackground(Void... params) {
            return new ComputerMonitorClient(this.context).runCommand(this.serverId, this.command);
        }

        /**
         * Nothing happens here; the command's output arrives through the polling in
         * loadInBackground.
         */
        @Override
        protected void onPostExecute(String result) {
        }
    }

    static final class ClearTerminalTask extends AsyncTask<Void, Integer, Void> {
        private Context context;
        private final String serverId;

        ClearTerminalTask(Context context, String serverId) {
            this.context = context;
            this.serverId = serverId;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Stops the remote terminal session and returns nothing.
            new ComputerMonitorClient(this.context).stopTerminal(this.serverId);
            return null;
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.terminal, menu);
    }

    @Override
    public final void onItemSelected(String command) {
        this.lastCommand = command;
        // Refreshes the menu so the repeat entry becomes enabled.
        invalidateMenu();
        if (!this.running) {
            this.loader.setMessage(getString2(R.string.sending_command));
            this.loader.start();
        }
        if (PcMonitorApp.getComputer() != null) {
            TaskExecutor.execute(new SendCommandTask(getContext(), PcMonitorApp.getComputer().Identifier, command), new Void[0]);
            // Output is marked as awaited only when a computer is available to send to.
            this.awaitingOutput = true;
        }
    }

    @Override
    public final Integer getRefreshInterval() {
        return Integer.valueOf(1);
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.command_prompt_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    public final boolean hasMenu() {
        return true;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem repeat = menu.findItem(R.id.repeat_last);
        if (repeat != null) {
            // The repeat entry stays disabled until a command has been sent or restored.
            repeat.setEnabled(this.lastCommand != null);
        }
    }

    @Override
    protected final void onRestoreState(Bundle state) {
        state.putString("last_command", this.lastCommand);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        String output;
        switch (item.getItemId()) {
            case R.id.Close:
                // Starts the stop request and leaves the screen without waiting for it to finish.
                TaskExecutor.execute(new ClearTerminalTask(getContext(), PcMonitorApp.getComputer().Identifier), new Void[0]);
                goBack();
                return true;
            case R.id.Email:
                // Shares whatever output the loader currently holds.
                output = (String) loader.getData();
                DeviceUtils.shareText(fragment.getActivity(), ResourceUtils.getFormattedString(getContext(), R.string.command_prompt_title, PcMonitorApp.getComputer().Name), output);
                return true;
            case R.id.repeat_last:
                CommandFragment view = (CommandFragment) this.view;
                // Places the last command in the view and focuses the input, without sending it.
                view.setOutput(this.lastCommand);
                view.focusInput();
                return true;
            default:
                return false;
        }
    }

    @Override
    protected final String getItemText(Serializable state) {
        String output = (String) state;
        if (output == null) {
            // Shown until the first output arrives.
            return getString2(R.string.LoadingCap);
        }
        return output;
    }

    @Override
    public final void setupContext(Bundle icicle, Bundle extras) {
        super.setupContext(icicle, extras);
        if (icicle != null) {
            this.lastCommand = icicle.getString("last_command");
        }
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        String response = client.getTerminalState(PcMonitorApp.getComputer().Identifier);
        // The loader's current text is the base for appending; when there is none, it becomes "".
        String currentOutput = this.loader != null ? (String) this.loader.getData() : null;
        String updatedOutput = "";
        if (currentOutput == null) {
            currentOutput = "";
        }
        // True when the existing output has text but no trailing line break
        boolean endsWithNewline = currentOutput.trim().length() > 0 && !currentOutput.endsWith("\n");
        // An empty or blank response leaves the output unchanged, but running is still refreshed.
        if (response != null && response.trim().length() > 0) {
            if (this.awaitingOutput) {
                // Keep the output within 50000 characters, cutting it at a line break
                int remainingBufferSize = 50000 - response.length();
                // Example: a 1000-character response leaves 49000. With 60000 characters of old
                // output, the search for a line break starts at 11000, and the text kept begins at
                // that break. If no break follows, no old text is kept. A response of 50000
                // characters or more drops all old text.
                if (remainingBufferSize > 0) {
                    if (remainingBufferSize >= currentOutput.length()) {
                        updatedOutput = currentOutput;
                    } else {
                        int lineStart = currentOutput.indexOf("\n", currentOutput.length() - remainingBufferSize);
                        if (lineStart >= 0) {
                            updatedOutput = currentOutput.substring(lineStart);
                        } else {
                            // The old text is dropped, so no separating line break is needed.
                            endsWithNewline = false;
                        }
                    }
                } else {
                    endsWithNewline = false;
                }
                // Adds a line break only when the kept text lacked a trailing one and the response
                // does not start with one.
                if (endsWithNewline && !response.startsWith("\n")) {
                    currentOutput = updatedOutput + "\n";
                } else {
                    currentOutput = updatedOutput;
                }
            }
            // Cleared after the first non-empty response, so later polls append without trimming.
            this.awaitingOutput = false;
            currentOutput = currentOutput + response;
        }
        // Refreshed on every poll, including polls with no new output.
        this.running = client.isWebsocketEnabled();
        return currentOutput;
    }
}
