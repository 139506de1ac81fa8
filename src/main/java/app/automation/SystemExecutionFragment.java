/*
 * Searchable, tabbed list of the systems involved in one automation task execution. The selected
 * tab is stored as a preference value: 0 for failed, 1 for successful, 2 for all. loadInBackground
 * turns that value into two request flags and sorts the systems by group and name. buildItems then
 * applies the search text, adds group headers and writes a count footer. A tab change reloads from
 * the server, while a search edit only rebuilds the list from the held result. setupContext must
 * run before onReload, because it fills the static tab labels that onReload and onTabChanged rely
 * on.
 */
package app.automation;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TabHost;

import com.prilatix.R;
import com.prilatix.data.types.automation.AutomationTask;
import com.prilatix.data.types.automation.AutomationTaskExecution;
import com.prilatix.data.types.automation.AutomationTaskExecutionSystem;
import com.prilatix.data.types.automation.AutomationTaskExecutionSystems;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import app.loaders.BaseController;
import app.loaders.ListController;
import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.remote.ComputerMonitorClient;
import app.automation.rows.SystemExecutionRow;
import app.text.StringUtils;
import app.util3.ResourceUtils;
import app.ui.controllers.BaseFragment;
import app.ui.controllers.ListFragment2;
import app.ui.controllers.SearchableFragment;

public final class SystemExecutionFragment extends ListController implements TabHost.OnTabChangeListener, TextWatcher {
    /**
     * These three labels are shared by every instance. They are read only while still null, so
     * they keep the text from the first load. The same String objects serve as tab tags in
     * onReload.
     */
    private static String allTabLabel;
    private static String failedTabLabel;
    private static String successTabLabel;
    private AutomationTaskExecution execution;
    private AutomationTask task;
    /**
     * null when there is no search. Otherwise it holds the raw text as typed, which is matched in
     * lower case.
     */
    private String searchText;

    public SystemExecutionFragment() {
        super();
        this.searchText = null;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Whitespace-only input clears the search. Non-blank input is kept untrimmed, so leading
        // and trailing spaces take part in the match.
        if(editable == null || editable.toString().trim().length() == 0) {
            this.searchText = null;
        }
        else {
            this.searchText = editable.toString();
        }

        // The search is applied only in buildItems, so each edit rebuilds the list from the held result.
        this.loader.notifyDataChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    protected final ListFragment2 createView() {
        return this.createListView();
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        // The stored tab value becomes two request flags. 0 (failed) sets only the second flag, 1
        // (successful) only the first, and 2 (all) both.
        int filter = BaseController.getPreferences().getAutomationTaskSystemSort();
        AutomationTaskExecutionSystems systems = client.fetchAutomationTaskExecutionSystems(filter == 1 || filter == 2, filter == 0 || filter == 2, this.execution.getId());
        // Sorting must happen before buildItems, which adds a header each time the group changes.
        // Unsorted input would repeat group headers.
        if(systems != null && systems.getSystems() != null && systems.getSystems().size() > 0) {
            Collections.sort(systems.getSystems(), new SystemComparator());
        }

        return systems;
    }

    @Override
    protected final ArrayList buildItems(Serializable serializable) {
        AutomationTaskExecutionSystems systems = (AutomationTaskExecutionSystems) serializable;
        Context context = this.getContext();
        ArrayList items = new ArrayList();
        if(systems != null) {
            if(systems.isError()) {
                String message;
                if(StringUtils.isEmpty(systems.getErrorMessage())) {
                    message = this.getString2(R.string.data_not_available);
                }
                else {
                    message = systems.getErrorMessage();
                }

                items.add(new FooterItem(message));
                return items;
            }

            ArrayList<AutomationTaskExecutionSystem> systemList = systems.getSystems();
            int size = systemList.size();
            int matchCount = 0;
            String lastGroup = null;
            int index = 0;
            while(index < size) {
                AutomationTaskExecutionSystem system = systemList.get(index);
                ++index;
                // A system with no name never matches a non-empty search.
                if(!StringUtils.isEmpty(this.searchText)) {
                    if(system.getName() == null) {
                        continue;
                    }

                    if(!system.getName().toLowerCase().contains(this.searchText.toLowerCase())) {
                        continue;
                    }
                }

                String group = system.getGroup();
                // Systems with an empty group are listed under the Default resource string.
                if(StringUtils.isEmpty(group)) {
                    group = this.getString2(R.string.Default);
                }

                // A header is added only when the group differs, ignoring case, from the previous
                // matched system's group. For example, sorted groups A, a, B give the headers A
                // and B.
                if(!group.equalsIgnoreCase(lastGroup)) {
                    items.add(new ListHeaderItem(group));
                    lastGroup = group;
                }

                items.add(new SystemExecutionRow(system));
                ++matchCount;
            }

            // The total counts all systems, not only the matches. For example, with 10 systems and
            // 3 matching the search, the footer shows the 10-systems text, then a new line with
            // the 3-in-search text in parentheses.
            if(systems.getSystems() != null && systems.getSystems().size() != 0) {
                StringBuilder footer = new StringBuilder(ResourceUtils.getQuantityString(context, R.plurals.number_of_systems, systems.getSystems().size())).append(".");
                if(!StringUtils.isEmpty(this.searchText)) {
                    footer.append("\n(");
                    if(matchCount == 0) {
                        footer.append(ResourceUtils.getString(context, R.string.no_systems_in_search));
                    }
                    else {
                        footer.append(ResourceUtils.getQuantityString(context, R.plurals.number_of_systems_in_search, matchCount));
                    }

                    footer.append(")");
                }

                items.add(new FooterItem(footer.toString()));
                return items;
            }

            // An empty system list yields only the no-systems footer.
            items.add(new FooterItem(this.getString2(R.string.NoSystems)));
            return items;
        }

        // A null result means nothing has loaded yet.
        items.add(new FooterItem(this.getString2(R.string.loading_systems)));
        return items;
    }

    // Tab labels are compared by reference, as the tab tags are the same string instances
    @Override
    public final void onTabChanged(String tabId) {
        // Any unrecognised tag falls back to 0, the failed filter.
        int filter = tabId == failedTabLabel ? 0 : tabId == successTabLabel ? 1 : tabId == allTabLabel ? 2 : 0;
        BaseController.getPreferences().setAutomationTaskSystemSort(filter);
        // Clearing the held result drops the previous tab's systems, so they are not shown as if
        // they matched the new filter.
        this.loader.setResult(null);
        this.loader.start();
        this.computeRefreshDelay();
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void onItemAdded(ListItem item) {
        if((item instanceof SystemExecutionRow)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("task", this.task);
            bundle.putSerializable("execution", this.execution);
            bundle.putSerializable("system", ((SystemExecutionRow)item).getItem());
            this.openScreen(bundle, ScriptExecutionListFragment.class);
        }
    }

    @Override
    protected final ListFragment2 createListView() {
        // onReload casts the view to SearchableFragment to add the tabs and the search watcher, so
        // the view must be this type.
        SearchableFragment searchView = new SearchableFragment();
        searchView.setSearchHint(R.string.search_systems_execution_hint);
        return searchView;
    }

    @Override
    public final Integer getRefreshInterval() {
        return null;
    }

    @Override
    public final String getTitle2() {
        return this.getString2(R.string.SystemExecution);
    }

    @Override
    public final void onReload(Bundle savedState, boolean restored) {
        super.onReload(savedState, restored);
        BaseFragment currentView = this.view;
        ((SearchableFragment)currentView).addTabs(new String[]{failedTabLabel, successTabLabel, allTabLabel}, this);
        int filter = BaseController.getPreferences().getAutomationTaskSystemSort();
        ((SearchableFragment)currentView).selectTab(filter);
        ((SearchableFragment)currentView).addSearchWatcher(this);
    }

    @Override
    public final void setupContext(Bundle savedState, Bundle arguments) {
        super.setupContext(savedState, arguments);
        if(arguments == null) {
            throw new RuntimeException("arguments are mandatory");
        }

        this.task = (AutomationTask)arguments.getSerializable("task");
        this.execution = (AutomationTaskExecution)arguments.getSerializable("execution");
        // Labels are read from resources only the first time any instance is set up.
        if(SystemExecutionFragment.failedTabLabel == null) {
            Resources resources = this.fragment.getResources();
            SystemExecutionFragment.failedTabLabel = resources.getString(R.string.failed);
            SystemExecutionFragment.successTabLabel = resources.getString(R.string.tab_title_execution_system_successful);
            SystemExecutionFragment.allTabLabel = resources.getString(R.string.all);
        }
    }
}
