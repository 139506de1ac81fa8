/*
 * A list row for an Amazon region. The name is the title, the region identifier is the summary,
 * and every region shows the same AWS icon.
 */
package rows;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.amazon.AmazonRegion;

import app.adhoc.BaseListItem;

/**
 * Row for one Amazon region: its name, with its identifier below.
 */
public final class RegionItem extends BaseListItem<AmazonRegion> {

    public RegionItem(final AmazonRegion region) {
        super(region);
    }

    public final AmazonRegion getRegion() {
        return data;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        return data.getName();
    }

    @Override
    public final int getIconResId() {
        return R.drawable.aws;
    }

    @Override
    public final String getSummary(final Resources res) {
        // The identifier is shown beneath the name, so regions with similar names can still be
        // told apart.
        return data.getIdentifier();
    }
}
