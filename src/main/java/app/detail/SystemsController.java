/*
 * Drives the systems and groups list. loadInBackground fetches either the group summary or the
 * computer list (scoped or all) into one reused SystemType, and buildItems turns that cache into
 * header, computer, group and footer rows. A stored preference picks the mode: 0 is the
 * per-computer list and higher values are the group list. Scope changes, tab switches and search
 * input arrive through dialog results and MainViewModel live data, and each of them cancels or
 * reschedules loading and calls notifyDataChanged on the loader. Tapping a computer publishes it
 * app-wide, and some non-shared computers can be removed after a confirmation dialog through
 * RemoveSystemTask.
 */
package app.detail;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.adhoc.ComputerGroupItem;
import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.RegisteredComputerItem;
import app.feature.main.MainViewModel;
import app.loaders.AutoRefreshListController;
import app.loaders.BaseController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.socket.AllSystemsScope;
import app.ui.controllers.FabListFragment;
import app.util3.AppWidgetUpdater;
import app.util3.ComputerComparator;
import app.util3.ResourceUtils;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.computer.ComputerGroupInformation;
import com.prilatix.data.types.computer.RegisteredComputer;
import com.prilatix.data.types.computer.RegisteredSystemGroups;
import com.prilatix.data.types.computer.RegisteredSystems;
import com.prilatix.data.types.computer.SystemType;
import com.prilatix.data.types.scope.SystemsForScope;
import com.prilatix.preferences.Event;
import com.prilatix.preferences.InstanceManager;
import com.prilatix.ui.activity.PcMonitorActivity;

import dialogs.ParentAwareDialogFragment;
import dialogs.ScopeSelectDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import app.callbacks.NavigationSections.MonitorTab;

import app.messages.MessageBuilder;

import org.ksoap2.SoapFault;

import viewmodel.ViewModelLocator;

public final class SystemsController extends AutoRefreshListController {
    /**
     * Name filter used by buildItems. It is non-null only while the view model's refreshing flag
     * is true, as set by the observers registered in onResume.
     */
    private String searchText;
    /**
     * Footer rows built from localized strings in setupContext. Because they are static, every
     * instance shares the set built most recently.
     */
    private static FooterItem loadingSystemsRow;
    private static FooterItem loadingGroupsRow;
    private static FooterItem noMonitoredRow;
    private static FooterItem noScopeRow;
    /**
     * Identifier of the computer waiting for removal confirmation. shouldIntercept sets it and
     * onConfigured reads it.
     */
    private String selectedIdentifier;
    private MainViewModel sharedViewModel;
    /**
     * Fragment the live-data observers were last registered with. onResume compares against it so
     * observers are added only once per fragment.
     */
    private Object observedOwner;

    /**
     * Handles the "select_scope" fragment result. Missing keys fall back to the all-systems scope
     * id and name.
     */
    public static void handleScopeResult(SystemsController swipeActionEnabled, Bundle bundle) {
        Log.d("SystemsController", "onCreate: fragmentResult");
        long long1 = bundle.getLong("scope_id", AllSystemsScope.allSystems.getId());
        String string = bundle.getString("scope_name", AllSystemsScope.allSystems.getName());
        // Only a newly chosen scope resets anything; any other result is just logged.
        if (bundle.getBoolean("scope_is_new", false)) {
            BaseController.getPreferences().saveScope(long1, string);
            ((FabListFragment) swipeActionEnabled.view).clearSelection();
            swipeActionEnabled.invalidateMenu();
            // Stops an in-flight load, or cancels the fragment's pending refresh when nothing is
            // loading, before the list is reset.
            if (swipeActionEnabled.loader != null && swipeActionEnabled.loader.isLoading()) {
                swipeActionEnabled.loader.cancel();
            } else {
                swipeActionEnabled.fragment.cancelRefresh();
            }
            // Clearing the cached systems and their timestamp makes buildItems show the loading
            // row and makes handleTabSelected treat the data as absent.
            SystemType e = (SystemType) swipeActionEnabled.loader.getData();
            if (e != null) {
                e.setLastSystems(null);
                e.setLastSystemsUpdate(null);
            }
            swipeActionEnabled.loader.notifyDataChanged();
            swipeActionEnabled.scheduleRefresh();
            // Both the app-wide selected computer and the view model's group selection are cleared
            // for the new scope.
            PcMonitorApp.setComputer(null);
            swipeActionEnabled.sharedViewModel.selectGroup(null);
        }
    }

    /**
     * Reacts to a systems-tab event once. When getContentIfNotHandled yields null, the whole
     * method does nothing.
     */
    public static void handleTabSelected(SystemsController swipeActionEnabled, Event event) {
        Date date;
        Integer n = (Integer) event.getContentIfNotHandled();
        if (n != null) {
            int intValue = n;
            Log.d("SystemsController", "tabSelected: " + intValue);
            FabListFragment fabListFragment = (FabListFragment) swipeActionEnabled.view;
            fabListFragment.clearSelection();
            // Tab 0 shows the floating action button; every other tab hides it.
            fabListFragment.setFabVisible(intValue == 0);
            if (swipeActionEnabled.loader != null && swipeActionEnabled.loader.isLoading()) {
                swipeActionEnabled.loader.cancel();
            } else {
                swipeActionEnabled.fragment.cancelRefresh();
            }
            // With no loader or no data the timestamp stays null. Otherwise tab 1 uses the group
            // update time and any other tab uses the systems update time.
            if (swipeActionEnabled.loader == null || swipeActionEnabled.loader.getData() == null) {
                date = null;
            } else {
                SystemType e = (SystemType) swipeActionEnabled.loader.getData();
                swipeActionEnabled.loader.notifyDataChanged();
                date = intValue == 1 ? e.getLastGroupUpdate() : e.getLastSystemsUpdate();
            }
            // Refreshes now if there is no timestamp or the data is more than 3000 ms old.
            // Otherwise the refresh is delayed until 10000 ms after the last update; for example,
            // data fetched 1200 ms ago gives scheduleRefresh(8800).
            if (date == null) {
                swipeActionEnabled.scheduleRefresh();
            } else {
                long time = new Date().getTime() - date.getTime();
                if (time > 3000L) {
                    swipeActionEnabled.scheduleRefresh();
                } else {
                    swipeActionEnabled.fragment.scheduleRefresh(10000 - time);
                }
            }
        }
    }

    /**
     * Mode stored in preferences. 0 selects the computer list and values above 0 select the group
     * list in buildItems, loadInBackground and getTitle2.
     */
    private static int getTabMode() {
        return BaseController.getPreferences().getSystemsOrGroups();
    }

    @Override
    public final void onConfigured(int n) {
        // The button index n is not checked: whenever an identifier is pending, the removal task
        // starts for it.
        if (this.selectedIdentifier != null) {
            TaskExecutor.execute(new RemoveSystemTask(this.getContext(), this.selectedIdentifier), new Void[0]);
        }
    }

    @Override
    public final void setupContext(Bundle bundle, Bundle bundle2) {
        Context context = this.getContext();
        // The footer texts are rebuilt from the current context on each setup.
        SystemsController.loadingSystemsRow = new FooterItem(ResourceUtils.getString(context, R.string.loading_monitored_systems));
        SystemsController.loadingGroupsRow = new FooterItem(ResourceUtils.getString(context, R.string.loading_monitored_groups));
        SystemsController.noMonitoredRow = new FooterItem(ResourceUtils.getString(context, R.string.NoSysMonitoredDownloadAndInstallTheAgentOnTheSysYouWantToMonitor));
        SystemsController.noScopeRow = new FooterItem(ResourceUtils.getString(context, R.string.NoSysAvailableForCurrentScope));
        // Sets the base class's stale window to 3 before the base setup runs.
        super.staleSeconds = 3;
        super.setupContext(bundle, bundle2);
        // The view model is scoped to the host activity, so other screens share its selection,
        // query and tab events.
        this.sharedViewModel = (MainViewModel) ViewModelLocator.get(this.fragment.requireActivity());
        // Scope picks posted by child fragments under "select_scope" are routed to
        // handleScopeResult.
        this.fragment.getChildFragmentManager().setFragmentResultListener("select_scope", this.fragment,
                (requestKey, result) -> SystemsController.handleScopeResult(this, result));
    }

    @Override
    public final void onEvent(ParentAwareDialogFragment parentAwareDialogFragment) {
        if (parentAwareDialogFragment instanceof ScopeSelectDialog) {
            // A loaded scope dialog triggers the same reset as a new scope result: stop loading,
            // drop the cached systems and refresh.
            if (((ScopeSelectDialog) parentAwareDialogFragment).isLoaded()) {
                ((FabListFragment) this.view).clearSelection();
                this.invalidateMenu();
                if (this.loader != null && this.loader.isLoading()) {
                    this.loader.cancel();
                } else {
                    this.fragment.cancelRefresh();
                }
                SystemType e = (SystemType) this.loader.getData();
                if (e != null) {
                    e.setLastSystems(null);
                    e.setLastSystemsUpdate(null);
                }
                this.loader.notifyDataChanged();
                this.scheduleRefresh();
            }
            // The activity panel is reset for every scope dialog event, whether it loaded or not.
            this.fragment.getBaseActivity().onPanelReset();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("SystemsController", "onResume");
        // A resume on the same fragment skips registration, which prevents duplicate observers; a
        // new fragment instance registers a fresh set.
        if (this.observedOwner == this.fragment) {
            return;
        }
        this.observedOwner = this.fragment;
        this.sharedViewModel.getRefreshingLive().observe(this.fragment, refreshing -> {
            // Both observers act only in systems mode, because buildItems applies searchText only
            // to the computer list.
            if (getTabMode() == 0) {
                ((FabListFragment) view).setFabVisible(!refreshing);
                // Entering the refreshing state adopts the current query as the filter; leaving it
                // drops the filter. An empty query adopted here is non-null but still matches
                // every name.
                searchText = refreshing ? (String) this.sharedViewModel.getQueryLiveData().getValue() : null;
                if (this.loader != null && this.loader.getData() != null) {
                    this.loader.notifyDataChanged();
                }
            }
        });
        this.sharedViewModel.getQueryLiveData().observe(this.fragment, query -> {
            if (getTabMode() == 0) {
                Boolean refreshing = (Boolean) this.sharedViewModel.getRefreshingLive().getValue();
                // Query edits filter only while refreshing is TRUE, and an empty query sets the
                // filter to null rather than to an empty string.
                this.searchText = Boolean.TRUE.equals(refreshing) && !query.isEmpty() ? query : null;
                if (loader != null && loader.getData() != null) {
                    loader.notifyDataChanged();
                }
            }
        });
        // Tab events are routed through handleTabSelected, which consumes each event only once.
        this.sharedViewModel.getSystemsTabLiveData().observe(this.fragment, event -> SystemsController.handleTabSelected(this, (Event) event));
    }

    @Override
    public final void onReload(Bundle bundle, boolean bl) {
        super.onReload(bundle, bl);
        ((FabListFragment) this.view).setFabVisible(SystemsController.getTabMode() == 0);
        this.invalidateMenu();
    }

    @Override
    protected final int computeRefreshDelay() {
        // Returns 1 instead of the base delay when there is no fragment, or when the host
        // PcMonitorActivity does not have the systems section active. In the second case the
        // loader is also notified.
        if (this.fragment == null) {
            return 1;
        }
        if (this.fragment.getBaseActivity() instanceof PcMonitorActivity && !((PcMonitorActivity) this.fragment.getBaseActivity()).isSectionActive(MonitorTab.SYSTEMS)) {
            if (this.loader != null) {
                this.loader.notifyDataChanged();
            }
            return 1;
        }
        return super.computeRefreshDelay();
    }

    @Override
    public final void onReady() {
        ((FabListFragment) this.view).clearSelection();
    }

    @Override
    protected final ArrayList buildItems(Serializable object) {
        SystemType systemType = (SystemType) object;
        ArrayList list;
        if (systemType == null) {
            list = new ArrayList();
            if (SystemsController.getTabMode() > 0) {
                list.add(loadingGroupsRow);
                return list;
            }
            list.add(loadingSystemsRow);
            return list;
        }
        // Widget work is queued on every rebuild that has data, including rebuilds caused only by
        // filter changes.
        AppWidgetUpdater.enqueueSystemsWidgetWork(this.getContext());
        if (SystemsController.getTabMode() > 0) {
            int n2;
            RegisteredSystemGroups registeredSystemGroups = systemType.getLastGroups();
            Context context = this.getContext();
            list = new ArrayList();
            if (registeredSystemGroups == null) {
                list.add(loadingGroupsRow);
                return list;
            }
            // A null group list counts as 0 groups.
            int total = registeredSystemGroups.getGroups() == null ? 0 : registeredSystemGroups.getGroups().size();
            // A group list that is empty but not yet loaded still shows the loading row; an empty
            // loaded list shows the "no groups" footer.
            if (registeredSystemGroups.getGroups() != null && (total != 0 || registeredSystemGroups.isGroupsLoaded())) {
                n2 = 0;
                // Sums online plus offline counts across groups. Example: groups with (2 online, 1
                // offline) and (4 online, 0 offline) give n2 = 7 and n3 = 1.
                for (Object obj : registeredSystemGroups.getGroups()) {
                    ComputerGroupInformation computerGroupInformation = (ComputerGroupInformation) obj;
                    list.add(new ComputerGroupItem(computerGroupInformation));
                    int i = computerGroupInformation.getNoOffline();
                    int j = computerGroupInformation.getNoOnline();
                    n2 += j + i;
                }
                // The summed total is stored in preferences and the offline total on the selected
                // instance, so these counts are refreshed on each groups rebuild.
                BaseController.getPreferences().setSystemsCount(n2);
                int n3 = 0;
                for (ComputerGroupInformation computerGroupInformation : registeredSystemGroups.getGroups()) {
                    n3 += computerGroupInformation.getNoOffline();
                }
                InstanceManager.getSelectedInstance().setOfflineCount(n3);
                StringBuilder stringBuilder = new StringBuilder();
                if (total == 0) {
                    stringBuilder.append(ResourceUtils.getString(context, R.string.NoGrps));
                } else {
                    // The footer reads as a group-count phrase, a comma separator, then a
                    // monitored-systems phrase, each from a plurals resource.
                    stringBuilder.append(ResourceUtils.getQuantityString2(context, R.plurals.number_of_groups, total));
                    stringBuilder.append(ResourceUtils.getCommaSeparator(context));
                    stringBuilder.append(ResourceUtils.getQuantityString2(context, R.plurals.number_of_systems_monitored, n2));
                }
                list.add(new FooterItem(stringBuilder.toString()));
                return list;
            }
            list.add(loadingGroupsRow);
            return list;
        }
        RegisteredSystems registeredSystems = systemType.getLastSystems();
        list = new ArrayList();
        if (registeredSystems == null) {
            list.add(loadingSystemsRow);
            return list;
        }
        // For an empty or null list, an unfinished load shows the loading row. A finished load
        // shows the no-scope row when a scope id above 0 is saved, and the no-monitored row
        // otherwise.
        if (registeredSystems.getSystems() == null || registeredSystems.getSystems().isEmpty()) {
            if (!registeredSystems.isSystemsLoaded()) {
                list.add(loadingSystemsRow);
                return list;
            }
            if (BaseController.getPreferences().getScope() > 0L) {
                list.add(noScopeRow);
                return list;
            }
            list.add(noMonitoredRow);
            return list;
        }
        // Sorts the cached list in place, so the loader's data keeps this order.
        Collections.sort(registeredSystems.getSystems(), new ComputerComparator());
        // Only a non-empty filter adds the search summary to the footer.
        boolean bl = this.searchText != null && !this.searchText.isEmpty();
        int n = 0;
        String string = null;
        for (RegisteredComputer registeredComputer : registeredSystems.getSystems()) {
            // Keeps computers whose name contains the filter, ignoring case. A null filter keeps
            // all of them, and so does an empty one, since every name contains "".
            if (!(this.searchText == null ? true : registeredComputer.Name.toLowerCase().contains(this.searchText.toLowerCase()))) continue;
            // A header is emitted each time the group differs from the previous kept computer's
            // group, so consecutive computers of one group share one header.
            if (!registeredComputer.Group.equals(string)) {
                string = registeredComputer.Group;
                list.add(new ListHeaderItem(string));
            }
            list.add(new RegisteredComputerItem(registeredComputer));
            ++n;
        }
        // The footer's first count is the unfiltered total, while n counts only the computers that
        // passed the filter.
        int n4 = registeredSystems.getSystems().size();
        Context context = this.getContext();
        StringBuilder stringBuilder = new StringBuilder();
        boolean bl2 = BaseController.getPreferences().getScope() > 0L;
        if (n4 == 0) {
            stringBuilder.append(ResourceUtils.getString(context, bl2 ? R.string.no_systems_for_scope : R.string.no_systems));
        } else {
            stringBuilder.append(ResourceUtils.getQuantityString2(context, bl2 ? R.plurals.number_of_systems_monitored_for_scope : R.plurals.number_of_systems_monitored, n4));
        }
        stringBuilder.append(".");
        // Example: 12 systems with filter "web" matching 3 gives the total phrase, ".", a newline,
        // then the 3-match phrase in parentheses.
        if (bl) {
            stringBuilder.append("\n(");
            if (n == 0) {
                stringBuilder.append(ResourceUtils.getString(context, R.string.no_systems_in_search));
            } else {
                stringBuilder.append(ResourceUtils.getQuantityString2(context, R.plurals.number_of_systems_in_search, n));
            }
            stringBuilder.append(")");
        }
        list.add(new FooterItem(stringBuilder.toString()));
        return list;
    }

    @Override
    public final void onItemAdded(ListItem listItem) {
        // A tapped computer becomes the app-wide computer, which UsersController reads, and its
        // identifier is pushed to the view model. A tapped group opens GroupDetailsScreen with the
        // group under "group".
        if (listItem instanceof RegisteredComputerItem) {
            RegisteredComputer registeredComputer = ((RegisteredComputerItem) listItem).getItem();
            PcMonitorApp.setComputer(registeredComputer);
            this.sharedViewModel.selectGroup(registeredComputer.Identifier);
            return;
        }
        if (listItem instanceof ComputerGroupItem) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("group", ((ComputerGroupItem) listItem).getItem());
            this.openScreen(bundle, GroupDetailsScreen.class);
        }
    }

    @Override
    public final boolean shouldIntercept(ListItem listItem) {
        // Intercepts a tap on a non-shared computer that is offline or has ComputerType 5. It
        // stores the identifier and asks for removal confirmation through dialog 0, which
        // onConfigured handles.
        if (listItem instanceof RegisteredComputerItem && !((RegisteredComputerItem) listItem).getItem().features.IsSharedComputer && (!((RegisteredComputerItem) listItem).getItem().IsOnline || ((RegisteredComputerItem) listItem).getItem().ComputerType == 5)) {
            this.selectedIdentifier = ((RegisteredComputerItem) listItem).getItem().Identifier;
            this.showDialog(0, ResourceUtils.getFormattedString(this.getContext(), R.string.ask_remove, ((RegisteredComputerItem) listItem).getItem().Name), ResourceUtils.getString(this.getContext(), R.string.remove));
            return true;
        }
        return false;
    }

    @Override
    public final void buildRefreshList() {
        // Opens the scope picker under tag "system_scopes"; its outcome returns through onEvent.
        new ScopeSelectDialog().show(this.fragment.getChildFragmentManager(), "system_scopes");
    }

    @Override
    public final Integer getRefreshInterval() {
        return 10;
    }

    @Override
    public final String getTitle2() {
        boolean isGroupsTab = SystemsController.getTabMode() > 0;
        Context context = this.getContext();
        // Without a context, plain English titles are used in place of string resources.
        if (context == null) {
            return isGroupsTab ? "Groups" : "Systems";
        } else {
            return ResourceUtils.getString(context, isGroupsTab ? R.string.groups : R.string.systems);
        }
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient computerMonitorClient) {
        // Reuses the existing SystemType so that systems data and group data cached by earlier
        // loads stay together in one object.
        SystemType systemType = new SystemType();
        if (this.loader != null && this.loader.getData() != null) {
            systemType = (SystemType) this.loader.getData();
        }
        if (SystemsController.getTabMode() > 0) {
            // Groups mode fetches only the group summary and stamps the group update time that
            // handleTabSelected reads.
            systemType.setLastGroups(computerMonitorClient.getRegisteredSystemGroups());
            systemType.setLastGroupUpdate(new Date());
            return systemType;
        }
        long long1 = BaseController.getPreferences().getScope();
        long long2 = AllSystemsScope.allSystems.getId();
        RegisteredSystems registeredSystems = null;
        // Only a scope other than all-systems triggers a scoped fetch.
        if (long1 != long2) {
            SystemsForScope systemsForScope = computerMonitorClient.getSystemsForScope(long1);
            // A null scoped result is treated as a failed load unless the client's last exception
            // is a SoapFault; in that case null is returned and the cache stays untouched.
            if (systemsForScope == null && !(computerMonitorClient.getLastException() instanceof SoapFault)) {
                return null;
            }
            // A SOAP fault or an invalid scope resets the instance's scope and broadcasts
            // "scopeReset" locally. registeredSystems then stays null, so the full list is fetched
            // below.
            if (systemsForScope == null || systemsForScope.isInvalidScope()) {
                InstanceManager.getSelectedInstance().resetScope();
                LocalBroadcastManager.getInstance(this.fragment.getContext()).sendBroadcast(new Intent("scopeReset"));
            } else {
                registeredSystems = systemsForScope.getSystems();
            }
        }
        // Falls back to the full registered list whenever no scoped systems were obtained, then
        // stamps the systems update time.
        systemType.setLastSystems(registeredSystems == null ? computerMonitorClient.getRegisteredSystems() : registeredSystems);
        systemType.setLastSystemsUpdate(new Date());
        return systemType;
    }

    /**
     * Removes a registered computer by identifier off the main thread. The executor's Void
     * parameters are ignored.
     */
    static final class RemoveSystemTask extends AsyncTask {
        private Context context;
        private String identifier;

        public RemoveSystemTask(Context context, String string) {
            this.context = context;
            this.identifier = string;
        }

        @Override
        protected final Object doInBackground(Object[] arrobject) {
            Void[] arrvoid = (Void[]) arrobject;
            return new ComputerMonitorClient(this.context).removeRegisteredComputer(this.identifier);
        }

        @Override
        protected final void onPostExecute(Object object) {
            Boolean result = (Boolean) object;
            Context context = this.context;
            // The toast text is built by MessageBuilder from the Boolean result and the
            // remove-system command name.
            ToastUtils.show(context, MessageBuilder.commandResult(context, result, R.string.command_remove_system));
        }
    }

}
