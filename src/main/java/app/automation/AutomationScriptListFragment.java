/*
 * Lists the ad-hoc scripts of one category for the current computer and opens the execution screen
 * for a script row. setupContext restores the category, and loadInBackground fetches the entries
 * for that category and computer. buildItems then turns the result into rows, and the list asks
 * for a refresh interval of 10.
 */
package app.automation;

import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.automation.AutomationAdHocScript;
import com.prilatix.data.types.automation.AutomationAdHocScriptEntries;
import com.prilatix.data.types.automation.AutomationScriptCategory;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.automation.rows.AdHocScriptRow;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.DeviceUtils;
import app.util3.ResourceUtils;

/**
 * Lists the ad-hoc scripts of one category for the current computer. Tapping a script opens
 * AdHocScriptExecutionFragment.
 */
public final class AutomationScriptListFragment extends ListController {

    /**
     * Read from the saved state in setupContext; loadInBackground dereferences it, so it must be
     * set before the first load.
     */
    private AutomationScriptCategory category;

    /**
     * The base setup runs first. The category comes from savedInstanceState: a null state throws,
     * while a state that lacks the category passes and leaves the field null.
     */
    @Override
    public void setupContext(Bundle bundle, Bundle savedInstanceState) {
        super.setupContext(bundle, savedInstanceState);
        if (savedInstanceState == null) {
            throw new RuntimeException("arguments are mandatory");
        }
        this.category = (AutomationScriptCategory) savedInstanceState.getSerializable("category");
    }

    /**
     * A null result means the load is pending and shows a loading footer. A list with at least one
     * script becomes one AdHocScriptRow per script, in the order returned. A null or empty list
     * shows a no-scripts footer instead.
     */
    @Override
    protected ArrayList buildItems(Serializable serializable) {
        AutomationAdHocScriptEntries entries = (AutomationAdHocScriptEntries) serializable;
        ArrayList<ListItem> items = new ArrayList<>();
        if (entries == null) {
            items.add(new FooterItem(getString2(R.string.loading_scripts)));
        } else if (entries.getItems() != null && entries.getItems().size() > 0) {
            DeviceUtils.isDarkTheme(fragment.getContext());
            for (AutomationAdHocScript script : entries.getItems()) {
                items.add(new AdHocScriptRow(script));
            }
        } else {
            items.add(new FooterItem(getString2(R.string.NoScriptsFound)));
        }
        return items;
    }

    @Override
    protected Serializable loadInBackground(ComputerMonitorClient computerMonitorClient) {
        return computerMonitorClient.getAutomationAdHocScriptEntries(this.category.getId(), PcMonitorApp.getComputer().Identifier);
    }

    /**
     * Reacts only to AdHocScriptRow items that carry a script. It passes that script under the key
     * script and opens AdHocScriptExecutionFragment; any other item is ignored.
     */
    @Override
    public void onItemAdded(ListItem item) {
        if (item instanceof AdHocScriptRow) {
            AutomationAdHocScript script = ((AdHocScriptRow) item).getItem();
            if (script != null) {
                Bundle arguments = new Bundle();
                arguments.putSerializable("script", script);
                openScreen(arguments, AdHocScriptExecutionFragment.class);
            }
        }
    }

    @Override
    public Integer getRefreshInterval() {
        return 10;
    }

    @Override
    public String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.scripts_title, PcMonitorApp.getComputer().Name);
    }
}
