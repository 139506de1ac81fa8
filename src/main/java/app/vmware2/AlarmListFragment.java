/*
 * Shows a paged list of VMware alarms for the object named by the "type" and "identifier"
 * arguments, with three tabs that set how wide the alarm filter is. loadInBackground fetches one
 * page at a time. It passes the identifier of the last held alarm as the cursor and appends the
 * new page to the alarms already held. buildItems turns the merged list into rows, a paging row
 * and a count footer. The endReached and loading flags are shared by the background load, the row
 * builder and the click handler, and they survive recreation through the state bundle. Tabs stay
 * disabled while a page or a filter change is loading; applyList turns them back on.
 */
package app.vmware2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.vmware.VMwareAlarm;
import com.prilatix.data.types.vmware.VMwareAlarmFilterType;
import com.prilatix.data.types.vmware.VMwareAlarms;
import com.prilatix.data.types.vmware.VMwareItemType;
import com.prilatix.ui.load.ListLoaderData;
import com.prilatix.ui.load.LoaderData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.adhoc.BaseListItem;
import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import data.DataLoader;
import app.loaders.BaseController;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.ui.controllers.BaseFragment;
import app.ui.controllers.ListFragment2;
import app.ui.controllers.TabsFragment;
import app.util3.ResourceUtils;
import app.vmware.VmwareAlarmItem;

public final class AlarmListFragment extends ListController implements TabHost.OnTabChangeListener {
    /**
     * The tab labels are static, so they are read from resources once per process, on the first
     * setupContext, and shared by every instance. onTabChanged matches incoming tab names against
     * them.
     */
    private static String alertsTabLabel;
    private static String warningsTabLabel;
    private static String notTriggeredTabLabel;
    // 0 = alerts only, 1 = alerts and warnings, 2 = everything
    private int alarmFilter = 1;
    private VMwareItemType objectType;
    private String objectId;
    /**
     * Set when the last page held fewer than 20 alarms. While it is false, buildItems adds the row
     * that fetches the next page.
     */
    private boolean endReached = false;
    /**
     * True from a page or filter request until loadInBackground returns. It picks the paging row's
     * label and keeps the tabs locked in applyList.
     */
    private boolean loading = false;
    /**
     * True until the first applyList after createDefaultData, so that list never re-enables the
     * tabs.
     */
    private boolean reloadPending = true;

    public AlarmListFragment() {
    }

    @Override
    public final void setupContext(Bundle bundle, Bundle args) {
        if (args == null) throw new RuntimeException("arguments are mandatory");

        this.objectId = (String) args.getString("identifier");
        this.objectType = (VMwareItemType) args.getSerializable("type");

        // On recreation the paging flags come back from the keys written by onRestoreState. The
        // filter is instead restored from preferences in onReload.
        if (bundle != null) {
            this.endReached = bundle.getBoolean("lastReached", false);
            this.loading = bundle.getBoolean("loading", false);
        }

        if (alertsTabLabel == null) {
            Resources res = this.fragment.getResources();
            alertsTabLabel = res.getString(R.string.vmware_alerts);
            warningsTabLabel = res.getString(R.string.vmware_warnings);
            notTriggeredTabLabel = res.getString(R.string.vmware_nottriggered);
        }
    }

    @Override
    protected final void onDataLoaded(LoaderData result, boolean changed) {
        this.applyList((ListLoaderData) result, false);
    }

    @Override
    public final void onRestoreState(Bundle outState) {
        // Writes the paging flags under the same keys that setupContext reads back.
        outState.putBoolean("lastReached", endReached);
        outState.putBoolean("loading", loading);
    }

    @Override
    public final void onReload(Bundle bundle, boolean isOnline) {
        super.onReload(bundle, isOnline);

        TabsFragment tabs = (TabsFragment)this.view;
        // The filter is taken from preferences before the tab is selected. If the selection
        // reports back through onTabChanged, selectFilter sees the same value and returns without
        // reloading.
        alarmFilter = BaseController.getPreferences().getVmwareAlarmsSelectedTab();
        tabs.addTabs(new String[] { alertsTabLabel, warningsTabLabel, notTriggeredTabLabel }, this);
        tabs.selectTab(alarmFilter);
        tabs.setTabsEnabled(false);
    }

    @Override
    protected final ListFragment2 createView() {
        return new TabsFragment();
    }

    @Override
    protected final ArrayList buildItems(Serializable item) {
        VMwareAlarms alarms = (VMwareAlarms) item;
        Context context = this.getContext();

        ArrayList list = new ArrayList();

        // No data yet, so only a loading footer is shown.
        if (alarms == null) {
            list.add(new FooterItem(context.getString(R.string.loading_alarms)));
            return list;
        }

        Iterator listValues = alarms.getAlarms().iterator();

        while (listValues.hasNext()) {
            VMwareAlarm alarm = (VMwareAlarm) listValues.next();
            BaseListItem i = new VmwareAlarmItem(alarm);
            i.setMaxDetailLines(3);
            list.add(i);
        }

        // Clicking this paging row requests the next page in onItemAdded. Its label reads as
        // loading while a request is in flight.
        if (!endReached) {
            if (loading) {
                list.add(new WrapperItem(0, 0, context.getString(R.string.loading), null, false));
            } else {
                list.add(new WrapperItem(0, 0, context.getString(R.string.loading_more_alarms), null, true));
            }
        }

        // The footer wording depends on endReached: 45 alarms with the end reached use the found
        // plural, otherwise the loaded plural.
        android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString2(context, endReached ? R.plurals.alarms_found : R.plurals.alarms_loaded, alarms.getAlarms().size()), list);

        return list;
    }

    @Override
    public final void onTabChanged(String tabName) {
        // tabName is compared with the three labels passed to addTabs in onReload. Their order 0,
        // 1, 2 matches the filter values, and a name matching none changes nothing.
        if (tabName == alertsTabLabel) {
            this.selectFilter(0);
            return;
        }

        if (tabName == warningsTabLabel) {
            this.selectFilter(1);
            return;
        }

        if (tabName == notTriggeredTabLabel) {
            this.selectFilter(2);
            return;
        }
    }

    @Override
    public final void onItemAdded(ListItem i) {
        if (i instanceof VmwareAlarmItem) {
            VmwareAlarmItem item = (VmwareAlarmItem)i;
            Bundle bundle = new Bundle();
            VMwareAlarm alarm = (VMwareAlarm) item.getItem();
            bundle.putSerializable("item", alarm);
            bundle.putSerializable("type", this.objectType);

            DataLoader<ListLoaderData, VMwareAlarms> loader = this.loader;
            // The source name is added only when the loader already holds data.
            if (loader != null && loader.getData() != null) {
                bundle.putString("sourceName", loader.getData().getSourceName());
            }

            openScreen(bundle, AlarmDetailsFragment.class);
        }
        else if (i instanceof WrapperItem) {
            // Any WrapperItem click fetches the next page. The tabs are locked and loading is set
            // so the rebuilt row shows the loading label; then the loader is reset and a refresh
            // is scheduled.
            TabsFragment tabs = (TabsFragment)this.view;
            if (tabs != null) {
                tabs.setTabsEnabled(false);
            }

            this.loading = true;
            this.loader.reset();
            this.scheduleRefresh();
        }
    }

    @Override
    public final LoaderData createDefaultData() {
        // the next applied list comes from a reset and keeps the tabs disabled
        this.reloadPending = true;
        return (ListLoaderData) super.createDefaultData();
    }

    @Override
    protected final ListFragment2 createListView() {
        return new TabsFragment();
    }

    @Override
    protected final void applyList(ListLoaderData newData, boolean single) {
        // Tabs unlock only for a list that is neither mid-request nor the first after a reset.
        // After createDefaultData, the placeholder list keeps them locked and clears
        // reloadPending. The list applied once loadInBackground has cleared loading unlocks them.
        if (!this.loading && !this.reloadPending) {
            TabsFragment tabs = (TabsFragment)this.view;
            if (tabs != null) {
                tabs.setTabsEnabled(true);
            }
        }

        if (this.reloadPending) {
            this.reloadPending = false;
        }

        // single is always passed on as false, whatever the caller gave.
        super.applyList(newData, false);
    }

    @Override
    public final Integer getRefreshInterval() {
        return null;
    }

    public final void selectFilter(int filter) {
        // Reselecting the current filter returns early, so no request and no preference write
        // happen.
        if (filter == this.alarmFilter) {
            return;
        }

        this.alarmFilter = filter;

        // Persisted so that onReload selects this tab next time.
        BaseController.getPreferences().setVmwareAlarmsSelectedTab(this.alarmFilter);

        // Held alarms are dropped so the next load starts with a null cursor instead of appending
        // to the old filter's list.
        if (this.loader != null && this.loader.getData() != null) {
            this.loader.setResult(null);
            this.loader.reset();
        }

        // Paging restarts for the new filter, and the tabs stay locked until a list arrives with
        // loading cleared.
        this.endReached = false;
        this.loading = true;

        TabsFragment tabs = (TabsFragment)this.view;
        if (tabs != null) {
            tabs.setTabsEnabled(false);
        }

        this.computeRefreshDelay();
    }

    @Override
    public final String getTitle2() {
        Context context = this.getContext();
        String s = "";
        // Any type other than the four listed falls back to the system label.
        switch (this.objectType) {
            case Host:
                s = ResourceUtils.getString(context, R.string.host);
                break;
            case Datacenter:
                s = ResourceUtils.getString(context, R.string.datacenter);
                break;
            case Cluster:
                s = ResourceUtils.getString(context, R.string.cluster);
                break;
            case VirtualMachine:
                s = ResourceUtils.getString(context, R.string.virtual_machine);
                break;
            default:
                s = ResourceUtils.getString(context, R.string.system);
                break;
        }

        return ResourceUtils.getFormattedString(context, R.string.alarms_title, s, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        VMwareAlarms result = (VMwareAlarms)this.loader.getData();

        // Pages append to whatever the loader already holds. With no data a fresh list is used and
        // the cursor stays null, which asks for the first page.
        ArrayList<VMwareAlarm> existingAlarms = (result != null) ? result.getAlarms() : null;
        if (existingAlarms == null) {
            existingAlarms = new ArrayList<>();
        }

        int existingAlarmsCount = existingAlarms.size();
        String lastAlarmId = (existingAlarmsCount != 0) ? existingAlarms.get(existingAlarmsCount - 1).getIdentifier() : null;

        // Filter mapping: 0 gives AlertsOnly, 1 gives AlertsAndWarnings, and any value above 1
        // gives Everything.
        result = client.getVMwareAlarms(PcMonitorApp.getComputer().Identifier, this.objectId, this.objectType, (this.alarmFilter > 1) ? VMwareAlarmFilterType.Everything : ((this.alarmFilter == 1) ? VMwareAlarmFilterType.AlertsAndWarnings : VMwareAlarmFilterType.AlertsOnly), lastAlarmId);

        // A page shorter than 20 ends paging. A page of 20 leaves endReached false; 7 alarms, an
        // empty list or a null response set it.
        this.endReached = result == null || result.getAlarms() == null || result.getAlarms().size() == 0 || result.getAlarms().size() < 20;

        // On a null response the alarms already held are kept, loading ends and the footer stays
        // so the page can be requested again.
        if (result == null) {
            this.endReached = false;
            this.loading = false;
            return (VMwareAlarms) this.loader.getData();
        }

        // The new page is appended to the held list, and the merged list is stored in the fresh
        // result, so the returned object carries every page so far. For example, 20 held plus 12
        // new gives 32 alarms with endReached true.
        if (result.getAlarms() != null) {
            existingAlarms.addAll(result.getAlarms());
        }
        result.setAlarms(existingAlarms);
        this.loading = false;
        return result;
    }
}
