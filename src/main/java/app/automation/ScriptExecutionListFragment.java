/*
 * Details screen listing the scripts run on one system during one task execution. setupContext
 * reads the execution and the system from the arguments, and the other methods depend on both.
 * Loading uses the execution id and the system identifier. The subtitle and footer text come from
 * the system rather than from the loaded result. buildItems produces a header, one row per script
 * and a count footer, or a single error footer. A tapped script row opens its output screen with
 * the execution, the system and the script.
 */
package app.automation;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.R;
import com.prilatix.data.types.automation.AutomationTaskExecution;
import com.prilatix.data.types.automation.AutomationTaskExecutionScript;
import com.prilatix.data.types.automation.AutomationTaskExecutionScripts;
import com.prilatix.data.types.automation.AutomationTaskExecutionSystem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.loaders.DetailsListController;
import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.remote.ComputerMonitorClient;
import app.automation.rows.ScriptExecutionRow;
import app.text.StringUtils;
import app.util3.ResourceUtils;

public final class ScriptExecutionListFragment extends DetailsListController {
    private AutomationTaskExecution execution;
    private AutomationTaskExecutionSystem system;

    public ScriptExecutionListFragment() {
        super();
    }

    @Override
    public final String getSubtitle(Serializable serializable) {
        AutomationTaskExecutionScripts scripts = ((AutomationTaskExecutionScripts)serializable);
        // The loaded result is ignored; the subtitle is fixed by the system passed in.
        return this.system.getDescription();
    }

    @Override
    public final int getIconResource(Serializable serializable) {
        AutomationTaskExecutionScripts scripts = ((AutomationTaskExecutionScripts)serializable);
        // Always the pc_online drawable, whatever the loaded result is.
        return R.drawable.pc_online;
    }

    @Override
    public final Integer getRefreshInterval() {
        return null;
    }

    @Override
    public final String buildFooterText(Serializable serializable) {
        AutomationTaskExecutionScripts scripts = ((AutomationTaskExecutionScripts)serializable);
        // Footer text is the system's name, independent of the result.
        return this.system.getName();
    }

    @Override
    public final String getTitle2() {
        return this.getString2(R.string.ScriptExecution);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        return client.fetchAutomationTaskExecutionScripts(this.execution.getId(), this.system.getIdentifier());
    }

    @Override
    public final void onItemAdded(ListItem item) {
        if((item instanceof ScriptExecutionRow)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("execution", this.execution);
            bundle.putSerializable("system", this.system);
            bundle.putSerializable("script", ((ScriptExecutionRow)item).getItem());
            this.openScreen(bundle, ScriptOutputFragment.class);
        }
    }

    @Override
    public final void setupContext(Bundle savedState, Bundle arguments) {
        super.setupContext(savedState, arguments);
        // Both keys must be present. execution and system are dereferenced without null checks
        // when loading and in the subtitle and footer methods.
        if(arguments == null) {
            throw new RuntimeException("arguments are mandatory");
        }

        this.execution = (AutomationTaskExecution)arguments.getSerializable("execution");
        this.system = (AutomationTaskExecutionSystem)arguments.getSerializable("system");
    }

    @Override
    protected final ArrayList buildItems(Serializable serializable) {
        AutomationTaskExecutionScripts scripts = (AutomationTaskExecutionScripts) serializable;
        Context context = this.getContext();
        ArrayList items = new ArrayList();
        // Unlike the other lists here, a null result yields an empty list rather than a loading
        // footer.
        if(scripts != null) {
            if(scripts.isError()) {
                String message;
                if(StringUtils.isEmpty(scripts.getErrorMessage())) {
                    message = this.getString2(R.string.data_not_available);
                }
                else {
                    message = scripts.getErrorMessage();
                }

                items.add(new FooterItem(message));
                return items;
            }

            // The header is added before the rows, so it appears even when the script list is
            // empty; the count footer then reports zero.
            items.add(new ListHeaderItem(this.getString2(R.string.Scripts)));
            // The list is iterated without a null check, so a non-error result must carry a
            // scripts list.
            Iterator<AutomationTaskExecutionScript> iterator = scripts.getScripts().iterator();
            while(iterator.hasNext()) {
                items.add(new ScriptExecutionRow(iterator.next()));
            }

            android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString(context, R.plurals.number_of_scripts, scripts.getScripts().size()), items);
        }

        return items;
    }
}
