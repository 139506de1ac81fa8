/*
 * Shows the output of one ad-hoc script run on the current computer as a detail list. setupContext
 * must restore the script and the execution before any load, because loadInBackground uses the
 * script UUID and the execution id to fetch the details from the client. buildItems then turns
 * that result into rows. The header icon, subtitle and footer come from the stored execution, not
 * from the fetched details, so they are available before loading finishes.
 */
package app.automation;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.automation.AutomationAdHocScript;
import com.prilatix.data.types.automation.AutomationAdHocScriptExecution;
import com.prilatix.data.types.automation.AutomationAdHocScriptExecutionDetails;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import ad.ui.IconLoader;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

public final class AdHocScriptExecutionFragment extends DetailsListController {

    /**
     * Both fields are set only from the saved state in setupContext, and every later callback
     * reads them; nothing shown here changes them afterwards.
     */
    private AutomationAdHocScript script;
    private AutomationAdHocScriptExecution execution;

    /**
     * Rows depend on the state of the loaded details. Null means the load has not finished and
     * yields a single loading footer. An error yields a header plus the error message. Otherwise
     * the output appears under its own header, followed by a row that pairs the exit code with its
     * label.
     */
    @Override
    protected ArrayList buildItems(Serializable serializable) {
        AutomationAdHocScriptExecutionDetails details = (AutomationAdHocScriptExecutionDetails) serializable;
        ArrayList<ListItem> items = new ArrayList<>();
        if (details == null) {
            items.add(new FooterItem(getString2(R.string.loading_details)));
        } else if (details.isError()) {
            items.add(new ListHeaderItem(getString2(R.string.error)));
            items.add(new WrapperItem(null, details.getErrorMessage(), 0));
        } else {
            items.add(new ListHeaderItem(getString2(R.string.Output)));
            items.add(new WrapperItem(null, details.getOutput(), 0));
            Long exitCode = details.getExitCode();
            SimpleDateFormat dateFormat = FormatUtils.isoUtcDateTime;
            // The exit code is turned into text with toString, so this branch relies on successful
            // details carrying a non-null exit code.
            items.add(new WrapperItem(exitCode.toString(), getString2(R.string.ExitCode), 0));
        }
        return items;
    }

    /**
     * State is restored only from savedInstanceState; the bundle argument is not read. If either
     * value is still missing, this throws a RuntimeException before loadInBackground or the icon
     * code can reach a null field.
     */
    @Override
    public void setupContext(Bundle bundle, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.script = (AutomationAdHocScript) savedInstanceState.getSerializable("script");
            this.execution = (AutomationAdHocScriptExecution) savedInstanceState.getSerializable("execution");
        }
        if (this.script == null) {
            throw new RuntimeException("Automation ad-hoc script is mandatory");
        }
        if (this.execution == null) {
            throw new RuntimeException("Automation ad-hoc script execution is mandatory");
        }
    }

    @Override
    protected Serializable loadInBackground(ComputerMonitorClient computerMonitorClient) {
        return computerMonitorClient.getAutomationAdHocScriptExecutionDetails(PcMonitorApp.getComputer().Identifier, this.script.getUUID(), this.execution.getId());
    }

    @Override
    public Integer getRefreshInterval() {
        return null;
    }

    /**
     * The icon comes from the execution state rather than from the return value. Successful maps
     * to a check in the positive color, Failed and Stopped map to negative icons, and any other
     * non-null state maps to a play icon. The tinted drawable is posted through a Handler on the
     * calling thread's looper, so ThumbnailImageUpdater applies it after this call returns. A null
     * state leaves the icon untouched, and the method returns -1 in every case.
     */
    @Override
    public int getIconResource(Serializable details) {
        if (execution.getState() != null) {
            int resourceId;
            int colorId;
            switch (execution.getState()) {
                case Successful:
                    resourceId = R.drawable.check_circle;
                    colorId = R.color.positive;
                    break;
                case Failed:
                    resourceId = R.drawable.times_circle;
                    colorId = R.color.negative;
                    break;
                case Stopped:
                    resourceId = R.drawable.stop_circle;
                    colorId = R.color.negative;
                    break;
                default:
                    resourceId = R.drawable.play_circle;
                    colorId = R.color.positive;
                    break;
            }
            Drawable drawable = IconLoader.loadIcon(getContext(), resourceId, colorId);
            new Handler().post(new ThumbnailImageUpdater(this, drawable));
        }
        return -1;
    }

    /**
     * The subtitle and footer ignore the details argument and use the execution summary: its
     * duration here and its start time in the footer.
     */
    @Override
    public String getSubtitle(Serializable details) {
        return execution.getDuration();
    }

    @Override
    public String buildFooterText(Serializable details) {
        return FormatUtils.formatDateTime(execution.getStartTime(), true);
    }

    /**
     * The title depends only on the current computer's name, inserted into the script title
     * string.
     */
    @Override
    public String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.script_title, PcMonitorApp.getComputer().Name);
    }
}
