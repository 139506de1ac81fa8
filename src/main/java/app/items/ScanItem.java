/*
 * Wraps one ERAClientScan as a list row: the scan's date text is the title, its status the
 * summary, and the stable id comes from the scan's identifier.
 */
package app.items;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.era.ERAClientScan;

import app.adhoc.BaseListItem;

/**
 * Row for one antivirus scan of a client: its date, with the status below.
 */
public final class ScanItem extends BaseListItem<ERAClientScan> {

    public ScanItem(final ERAClientScan scan) {
        super(scan);
    }

    public final ERAClientScan getScan() {
        return data;
    }

    @Override
    public final long getStableId() {
        // The row is identified by the scan's own identifier, not by its position in the list.
        return data.getIdentifier();
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        return data.getDateOccurred();
    }

    @Override
    public final int getIconResId() {
        return R.drawable.report48_old;
    }

    @Override
    public final String getSummary(final Resources res) {
        // Without a status the row has no summary line at all; otherwise the status fills the
        // status_cln format.
        return data.getStatus() != null ? res.getString(R.string.status_cln, data.getStatus()) : null;
    }
}
