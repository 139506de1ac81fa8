/*
 * Shows the detail entries of one OS patch execution on the current computer as a list.
 * setupContext must run first, because it reads the execution from the arguments. loadInBackground
 * then fetches the details by computer identifier and execution identifier. buildItems turns the
 * result into a loading footer, an error footer, or one item per entry.
 */
package app.adhoc2;

import android.os.Bundle;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.loaders.ListController;
import app.patch.ExecutionDetailItem;
import app.remote.ComputerMonitorClient;
import app.util3.FormatUtils;

import app.text.StringUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.ospatch.OSPatchExecution;
import com.prilatix.data.types.ospatch.OSPatchExecutionDetail;
import com.prilatix.data.types.ospatch.OSPatchExecutionDetails;

import java.io.Serializable;
import java.util.ArrayList;

public final class PatchExecutionDetailsController extends ListController {

    /**
     * Set only in setupContext from the "execution" argument. getTitle2 and loadInBackground
     * dereference it, so they depend on setupContext having run first.
     */
    private OSPatchExecution execution;

    @Override
    protected ArrayList buildItems(Serializable model) {
        OSPatchExecutionDetails data = (OSPatchExecutionDetails)model;

        ArrayList items = new ArrayList<ListItem>();

        // A null model means nothing has loaded yet, so only a loading footer is shown.
        if (data == null) {
            items.add(new FooterItem(getString(R.string.loading_execution_details)));
        } else if (data.isError()) {
            // An error with an empty or missing message falls back to the generic unknown-error
            // text.
            items.add(new FooterItem(StringUtils.isEmpty(data.getErrorMessage()) ? getString(R.string.UnknownError)
                    : data.getErrorMessage()));
        } else {
            for (OSPatchExecutionDetail inst : (data.getEntries())) {
                items.add(new ExecutionDetailItem(inst));
            }
        }
        return items;
    }

    @Override
    public String getTitle2() {
        return FormatUtils.formatDate(execution.getDate()) + " - " + PcMonitorApp.getCurrentComputer().Name;
    }

    @Override
    protected Serializable loadInBackground(ComputerMonitorClient client) {
        return client.getOsPatchExecutionDetails(PcMonitorApp.getCurrentComputer().Identifier,
                execution.getIdentifier());
    }

    @Override
    public Integer getRefreshInterval() {
        return null;
    }

    @Override
    public void setupContext(Bundle restore, Bundle arguments) {
        // Both the arguments bundle and the execution inside it are required; either one missing
        // fails at once with a RuntimeException.
        if (arguments == null) {
            throw new RuntimeException("arguments are mandatory");
        }
        execution = (OSPatchExecution)arguments.getSerializable("execution");
        if (execution == null) {
            throw new RuntimeException("execution is mandatory");
        }
    }
}
