/*
 * Fetches the processes running on the computer the app has selected and turns them into display
 * rows. The background load asks the monitoring client for them by that computer's identifier, and
 * buildItems makes one process row for each entry.
 */
package app.detail;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.process.Process;
import com.prilatix.data.types.process.RunningProcesses;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.adhoc.ProcessItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

/**
 * Lists the processes running on the current computer. The rows only show: no command is sent
 * for a process.
 */
public final class ProcessesFragment extends ListController {
    @Override
    protected ArrayList buildItems(Serializable data) {
        RunningProcesses processes = (RunningProcesses) data;
        ArrayList<ListItem> items = new ArrayList<ListItem>();
        // With no result yet, the list shows a single loading footer instead of staying empty.
        if (processes == null) {
            items.add(new FooterItem(ResourceUtils.getString(getContext(), R.string.loading)));
            return items;
        }
        for (Process process : processes.getSubscriptions()) {
            items.add(new ProcessItem(process, true));
        }
        return items;
    }

    @Override
    public String getTitle2() {
        return ResourceUtils.getString(getContext(), R.string.feature_proc);
    }

    @Override
    protected Serializable loadInBackground(ComputerMonitorClient client) {
        // The identifier comes from the app-wide current computer, so this list always follows
        // whichever computer is selected when the load runs.
        return client.getRunningProcesses(PcMonitorApp.getComputer().Identifier);
    }
}
