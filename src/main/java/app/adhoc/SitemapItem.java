/*
 * Shows a sitemap entry as a checkable row whose summary is the sitemap id string and whose title
 * is an optional label. Rows are always enabled. The icon stays at -1 until useSitemapIcon
 * switches it to the sitemap drawable.
 */
package app.adhoc;

import android.content.res.Resources;

import com.prilatix.R;

public final class SitemapItem extends SelectableItem<String>
{
    private int iconRes;
    private final String label;
    private final boolean enabled;

    public SitemapItem(final String sitemapId, final boolean showChecked)
    {
        super(sitemapId, showChecked);
        this.iconRes = -1;
        // Items built by this constructor have no label, so getTitle returns null for them.
        this.label = null;
        this.enabled = true;
    }

    @Override
    public final boolean isEnabled()
    {
        return this.enabled;
    }

    @Override
    public final String getTitle(final Resources res)
    {
        return this.label;
    }

    @Override
    public final int getIconResId()
    {
        return this.iconRes;
    }

    @Override
    public final String getSummary(final Resources res)
    {
        return this.data;
    }

    public final boolean isChecked()
    {
        return super.showChecked;
    }

    public final void useSitemapIcon()
    {
        this.iconRes = R.drawable.sitemap;
    }

    public SitemapItem(final String id, final String label, final int selectedSitemapId, final boolean showChecked)
    {
        // This constructor passes the selected id and the item id to another SelectableItem
        // constructor, then sets showChecked itself.
        super(selectedSitemapId, id);
        super.showChecked = showChecked;
        this.iconRes = -1;
        this.label = label;
        this.enabled = true;
    }
}
