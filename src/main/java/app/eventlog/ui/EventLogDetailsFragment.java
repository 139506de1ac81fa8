/*
 * Shows the details of one event log entry as a text screen and lets the user share them.
 * setupContext must run first: it stores the entry and the source identifier from the arguments,
 * and every later builder and the background load read those fields. loadInBackground fetches the
 * entry's details from the remote client, and once they load, onDataLoaded refreshes the menu so
 * the share item can be enabled. The build methods compose the subtitle, body, footer and icon
 * from the stored entry and the loaded details.
 */
package app.eventlog.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.eventlog.EventLogItem;
import com.prilatix.data.types.eventlog.EventLogItemDetails;
import com.prilatix.ui.load.DetailsTextContentLoaderData;
import com.prilatix.ui.load.LoaderData;

import java.io.Serializable;
import java.util.Date;

import app.dialogs.IconBuilder;

import app.loaders.DetailsTextController;

import data.DataLoader;

import app.remote.ComputerMonitorClient;

import app.util3.DeviceUtils;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

public final class EventLogDetailsFragment extends DetailsTextController {
    
    /**
     * Identifies the log the entry belongs to; passed unchanged to the details request.
     */
    private String sourceIdentifier;
    /**
     * Summary of the entry taken from the arguments; supplies its source, date, category, type,
     * event id and index.
     */
    private EventLogItem eventLogItem;
    
    @Override
    public final boolean hasMenu() {
        return true;
    }
    
    @Override
    public final void setupContext(Bundle savedInstanceState, Bundle arguments) {
        // Both fields come from arguments, so a missing bundle fails immediately rather than in a
        // later builder.
        if (arguments == null) {
            throw new RuntimeException("arguments are mandatory");
        }
        
        this.eventLogItem = (EventLogItem) arguments.getSerializable("eventLogItem");
        this.sourceIdentifier = arguments.getString("eventLogSourceIdentifier");
    }
    
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.eventlog, menu);
    }
    
    @Override
    protected final void onDataLoaded(LoaderData loaderData, boolean autoReload) {
        // Always passes false for autoReload, whatever the caller gave; invalidateMenu then makes
        // onPrepareOptionsMenu read the loader data again.
        super.onDataLoaded((DetailsTextContentLoaderData) loaderData, false);
        invalidateMenu();
    }
    
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves every other menu item to other handlers.
        if (item.getItemId() != R.id.send_output) {
            return false;
        }
        DataLoader<DetailsTextContentLoaderData, EventLogItemDetails> eventLogItemDetailsLoader;
        eventLogItemDetailsLoader = this.loader;
        // Before the details arrive, the click is consumed without sharing anything.
        if ((eventLogItemDetailsLoader == null) || (eventLogItemDetailsLoader.getData() == null)) {
            return true;
        }
        
        Context context = getContext();
        
        // The shared text lists the source, the date (or the not-available string), the category,
        // a details label with an empty argument, a blank line, and then the message.
        String sendText = ResourceUtils.getFormattedString(context, R.string.source_cln, this.eventLogItem.Source) + "\n";
        
        Date eventLogItemDateTime = this.eventLogItem.DateTime;
        String eventLogItemDateTimeString;
        if (eventLogItemDateTime == null) {
            eventLogItemDateTimeString = ResourceUtils.getString(context, R.string.na);
        } else {
            eventLogItemDateTimeString = FormatUtils.formatDateTimeMinutes(eventLogItemDateTime);
        }
        sendText += (ResourceUtils.getFormattedString(context, R.string.date_cln, eventLogItemDateTimeString) + "\n")
                + ResourceUtils.getFormattedString(context, R.string.category_cln, this.eventLogItem.Category) + "\n"
                + ResourceUtils.getFormattedString(context, R.string.details_cln, "") + "\n\n"
                + ((EventLogItemDetails) this.loader.getData()).Message;
        
        DeviceUtils.shareText(this.fragment.getActivity(), ResourceUtils.getString(context, R.string.EventLogDetails), sendText);
        return true;
    }
    
    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem sendOutputMenuItem = menu.findItem(R.id.send_output);
        if (sendOutputMenuItem == null) {
            return;
        }
        // The item is hidden when there is no entry, and enabled only once the loader holds data.
        sendOutputMenuItem.setVisible(this.eventLogItem != null);
        
        DataLoader<DetailsTextContentLoaderData, EventLogItemDetails> eventLogItemDetailsLoader = this.loader;
        sendOutputMenuItem.setEnabled((eventLogItemDetailsLoader != null) && (eventLogItemDetailsLoader.getData() != null));
    }
    
    @Override
    public final String buildText(Serializable state) {
        EventLogItemDetails eventDetails = (EventLogItemDetails) state;
        // A null state means the details are still loading, so a placeholder is shown.
        if (eventDetails == null) {
            return getString2(R.string.loading_details);
        }
        return eventDetails.Message;
    }
    
    @Override
    public final int buildIconRes(Serializable state) {
        IconBuilder iconBuilder = IconBuilder.create(getContext());
        iconBuilder.setIcon(this.eventLogItem.Type.img);
        iconBuilder.setColor(this.eventLogItem.Type.colorRes);
        
        final Drawable drawable = iconBuilder.build();
        // The drawable is applied by a posted IconSetter instead of a resource id, so -1 is
        // returned in place of an id; the Handler uses the calling thread's Looper.
        new Handler().post(new IconSetter(this, drawable));
        
        return -1;
    }
    
    @Override
    public final String buildSubtitle(Serializable state) {
        EventLogItemDetails eventDetails = (EventLogItemDetails) state;
        
        Context context = getContext();
        Date eventLogItemDateTime = this.eventLogItem.DateTime;
        String eventLogItemDateText;
        // A missing date or category falls back to a fixed string, so the subtitle always has its
        // three labelled parts; for example, a null category prints the None string.
        if (eventLogItemDateTime == null) {
            eventLogItemDateText = context.getString(R.string.na);
        } else {
            eventLogItemDateText = FormatUtils.formatDateTimeMinutes(eventLogItemDateTime);
        }
        String eventLogItemCategory = this.eventLogItem.Category;
        if (eventLogItemCategory == null) {
            eventLogItemCategory = context.getString(R.string.None);
        }
        
        StringBuilder eventLogItemSummary = new StringBuilder();
        return eventLogItemSummary.append(ResourceUtils.getFormattedString(context, R.string.date_cln, eventLogItemDateText)).append(" ")
                .append(ResourceUtils.getFormattedString(context, R.string.category_cln, eventLogItemCategory)).append(" ")
                .append(ResourceUtils.getFormattedString(context, R.string.event_id_cln, Long.valueOf(this.eventLogItem.EventId)))
                .toString();
    }
    
    @Override
    public final String buildFooter(Serializable state) {
        EventLogItemDetails eventDetails = (EventLogItemDetails) state;
        // The footer is the entry's source; the loaded details are not used.
        return this.eventLogItem.Source;
    }
    
    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.event_log_item_title, PcMonitorApp.getComputer().Name);
    }
    
    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        // Requests the details with the entry index, the current computer's identifier and the log
        // source identifier.
        return client.getEventLogItemDetails(this.eventLogItem.Index, PcMonitorApp.getComputer().Identifier, this.sourceIdentifier);
    }
}
