/*
 * Wraps one EventLogItem as a row whose title is its source and whose summary combines date and
 * event id. Both the icon and its tint come from the entry's type.
 */
package app.listitems;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.R;
import com.prilatix.data.types.eventlog.EventLogItem;

import app.adhoc.BaseListItem;
import app.dialogs.IconBuilder;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

/**
 * Row for one event log entry: its source, date and event id, the icon and colour of its type.
 */
public final class EventLogEntryItem extends BaseListItem<EventLogItem> {

    public EventLogEntryItem(final EventLogItem item) {
        super(item);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        return data.Source;
    }

    @Override
    public final String getSummary(final Resources res) {
        // A missing timestamp shows the not-available text in place of the date, so the summary
        // still has both labelled parts.
        final String date = (data.DateTime == null) ? res.getString(R.string.na) : FormatUtils.formatDateTimeMinutes(data.DateTime);
        // The two labelled parts share one line, separated by a space. EventId is boxed as a Long
        // to serve as the format argument.
        return ResourceUtils.getFormattedStringResource(res, R.string.date_cln, date) + " "
                + ResourceUtils.getFormattedStringResource(res, R.string.event_id_cln, Long.valueOf(data.EventId));
    }

    @Override
    public final Drawable getIcon(final Context context) {
        // Icon and colour are both read from data.Type, so entries of the same type look the same.
        final IconBuilder iconBuilder = IconBuilder.create(context);
        iconBuilder.setIcon(data.Type.img);
        iconBuilder.setColor(data.Type.colorRes);
        return iconBuilder.build();
    }
}
