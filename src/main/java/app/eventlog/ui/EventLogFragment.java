/*
 * Shows the entries of one event log source on the selected computer. setupContext must run first,
 * because it reads the source identifier that loadInBackground, getTitle2 and onItemAdded all use.
 * buildItems turns the loaded list into entry rows plus a count footer. Picking an entry opens its
 * details, with the entry and the source passed on.
 */
package app.eventlog.ui;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.eventlog.EventLogItem;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.listitems.EventLogEntryItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

/**
 * Lists the entries of the event log source passed as "eventLogSourceIdentifier" and opens the
 * details of the one that is picked.
 */
public final class EventLogFragment extends ListController {

    private String sourceIdentifier;

    @Override
    public final void setupContext(Bundle savedInstanceState, Bundle arguments) {
        // Missing arguments fail at once; a bundle without the key leaves the identifier null
        // instead.
        if (arguments == null) {
            throw new RuntimeException("arguments are mandatory");
        }
        this.sourceIdentifier = arguments.getString("eventLogSourceIdentifier");
    }

    @Override
    protected final ArrayList buildItems(Serializable state) {
        Context context = getContext();
        ArrayList ret = new ArrayList();
        // Null state means no load has finished, so only a loading footer is shown.
        if (state == null) {
            ret.add(new FooterItem(context.getString(R.string.loading_events)));
            return ret;
        }
        ArrayList<EventLogItem> items = (ArrayList<EventLogItem>) state;
        for (EventLogItem item : items) {
            ret.add(new EventLogEntryItem(item));
        }
        // The count text uses the plural form for the list size, so 1 entry and 3 entries get
        // their own wording; an empty list still gets a count footer.
        android.support.v4.media.ListHelper.addCountFooter(
                ResourceUtils.getQuantityString(context, R.plurals.events_found, items.size()), ret);
        return ret;
    }

    @Override
    public final void onItemAdded(ListItem item) {
        // Only entry rows open the details screen; footers and other rows are ignored.
        if (item instanceof EventLogEntryItem) {
            // EventLogDetailsFragment reads both keys.
            Bundle bundle = new Bundle();
            bundle.putSerializable("eventLogItem", (EventLogItem) item.getItem());
            bundle.putString("eventLogSourceIdentifier", this.sourceIdentifier);
            openScreen(bundle, EventLogDetailsFragment.class);
        }
    }

    @Override
    public final Integer getRefreshInterval() {
        return 15;
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.events_title,
                this.sourceIdentifier, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        // Fetched for the computer currently selected in the app and for the source taken from the
        // arguments.
        return client.getEventLogItems(PcMonitorApp.getComputer().Identifier, this.sourceIdentifier);
    }
}
