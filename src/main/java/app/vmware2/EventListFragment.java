/*
 * Shows a paged list of VMware events for the object named by the "type" and "identifier"
 * arguments. loadInBackground asks for events before the creation time of the last event held, or
 * the current time when none are held. It appends each page to the events already held. buildItems
 * renders the merged list with a paging row while more may exist and a count footer. The
 * endReached and loading flags link the background load, the row builder and the click handler,
 * and they are written to and read from the state bundle.
 */
package app.vmware2;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.vmware.VMwareEvent;
import com.prilatix.data.types.vmware.VMwareEvents;
import com.prilatix.data.types.vmware.VMwareItemType;
import com.prilatix.ui.load.ListLoaderData;
import com.prilatix.ui.load.LoaderData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import app.adhoc.BaseListItem;
import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import data.DataLoader;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;
import app.vmware.VmwareEventItem;

public final class EventListFragment extends ListController {
    private VMwareItemType objectType;
    private String objectId;
    /**
     * Set when the last page returned fewer than 20 events. While it is false, buildItems adds the
     * paging row.
     */
    private boolean endReached = false;
    /**
     * Set when the paging row is clicked and cleared after a page with a non-null response. It
     * switches the paging row's label.
     */
    private boolean loading = false;
    private boolean firstLoad = true;

    public EventListFragment() {
    }

    @Override
    public final void setupContext(Bundle bundle, Bundle arguments) {
        if (arguments == null) throw new RuntimeException("arguments are mandatory");
        this.objectId = (String) arguments.getString("identifier");
        this.objectType = (VMwareItemType) arguments.getSerializable("type");

        // On recreation the paging flags are read from the keys that onRestoreState writes.
        if (bundle != null) {
            this.endReached = bundle.getBoolean("lastReached", false);
            this.loading = bundle.getBoolean("loading", false);
        }
    }

    @Override
    protected final void onDataLoaded(LoaderData result, boolean changed) {
        this.applyList((ListLoaderData) result, false);
    }

    @Override
    public final void onRestoreState(Bundle outState) {
        outState.putBoolean("lastReached", endReached);
        outState.putBoolean("loading", loading);
    }

    @Override
    protected final ArrayList buildItems(Serializable item) {
        VMwareEvents events = (VMwareEvents) item;
        Context context = this.getContext();

        ArrayList list = new ArrayList();

        // Before any data is held, only a loading footer is shown.
        if (events == null) {
            list.add(new FooterItem(getString2(R.string.loading_events)));
            return list;
        }

        Iterator listValues = events.getEvents().iterator();

        while (listValues.hasNext()) {
            VMwareEvent event = (VMwareEvent) listValues.next();
            BaseListItem i = new VmwareEventItem(event);
            i.setMaxDetailLines(3);
            list.add(i);
        }

        if (!endReached) {
            // The row reads loading while a request is in flight, otherwise load more. Clicking
            // any WrapperItem in onItemAdded fetches the next page.
            list.add(new WrapperItem(0, 0, context.getString((loading ? R.string.loading : R.string.load_more_events)), null, false));
        }

        // The footer counts held events with the found plural once the end is reached, and the
        // loaded plural before that.
        android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString2(context, endReached ? R.plurals.events_found : R.plurals.events_loaded, events.getEvents().size()), list);

        return list;
    }

    @Override
    public final void onItemAdded(ListItem i) {
        if (i instanceof VmwareEventItem) {
            VmwareEventItem item = (VmwareEventItem)i;
            Bundle bundle = new Bundle();
            VMwareEvent event = (VMwareEvent) item.getItem();
            bundle.putSerializable("event", event);
            bundle.putSerializable("type", this.objectType);

            DataLoader<ListLoaderData, VMwareEvents> loader = this.loader;
            // The source name is added only when the loader already holds data.
            if (loader != null && loader.getData() != null) {
                bundle.putString("sourceName", loader.getData().getSourceName());
            }

            this.openScreen(bundle, VmwareEventFragment.class);
        }
        else if (i instanceof WrapperItem) {
            // Loading is set before the reset so the rebuilt row shows the loading label until the
            // page returns.
            this.loading = true;
            this.loader.reset();
            this.scheduleRefresh();
        }
    }

    @Override
    public final LoaderData createDefaultData() {
        // the next applied list comes from a reset
        this.firstLoad = true;
        return (ListLoaderData) super.createDefaultData();
    }

    @Override
    protected final void applyList(ListLoaderData newData, boolean single) {
        if (this.firstLoad) {
            this.firstLoad = false;
        }

        // single is always passed on as false, whatever the caller gave.
        super.applyList(newData, false);
    }

    @Override
    public final Integer getRefreshInterval() {
        return null;
    }

    @Override
    public final String getTitle2() {
        Context context = this.getContext();
        String s = "";

        // With no default branch, any other type leaves s as initialised.
        switch (this.objectType) {
            case Host:
                s = ResourceUtils.getString(context, R.string.host);
                break;
            case Datacenter:
                s = ResourceUtils.getString(context, R.string.datacenter);
                break;
            case VirtualMachine:
                s = ResourceUtils.getString(context, R.string.virtual_machine);
            break;
            case Cluster:
                s = ResourceUtils.getString(context, R.string.cluster);
        }

        return ResourceUtils.getFormattedString(context, R.string.events_title, s, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        VMwareEvents result = (VMwareEvents)this.loader.getData();
        ArrayList existingEvents = result != null ? result.getEvents() : null;
        if (existingEvents == null) {
            existingEvents = new ArrayList();
        }

        int existingEventsCount = existingEvents.size();
        Date lastDate;

        // With no events held, the cursor is the current time. Otherwise it is the creation time
        // of the last held event, so each request continues after the previous page.
        if (existingEventsCount == 0) {
            lastDate = new Date();
        } else {
            lastDate = ((VMwareEvent)existingEvents.get(existingEventsCount - 1)).getCreateTime();
        }

        result = client.getVMwareEvents(PcMonitorApp.getComputer().Identifier, this.objectId, this.objectType, lastDate);

        // A page shorter than 20 ends paging. A page of 20 keeps the paging row, while 5 events,
        // an empty list or a null response remove it.
        this.endReached = ((result == null) || (result.getEvents() == null) || (result.getEvents().size() == 0) || (result.getEvents().size() < 20));

        // A null response is returned as is, leaving loading unchanged.
        if (result == null) {
            return result;
        }

        this.loading = false;
        // The new page is appended to the held list, and the merged list replaces the result's
        // events. For example, 20 held plus 20 new gives 40 events, still with more to fetch.
        existingEvents.addAll(result.getEvents());
        result.setEvents(existingEvents);
        return result;
    }
}
