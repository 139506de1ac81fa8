package app.listitems;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.eventlog.EventLogSource;

import app.adhoc.BaseListItem;

/**
 * Row for one event log source: its name and how many entries it holds; a tap opens its entries.
 */
public final class SourceListItem extends BaseListItem<EventLogSource> {

    public SourceListItem(final EventLogSource source) {
        super(source);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        return data.Name;
    }

    @Override
    public final String getSummary(final Resources res) {
        return res.getQuantityString(R.plurals.events_found, (int) data.Count, (int) data.Count);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.list_alt;
    }
}
