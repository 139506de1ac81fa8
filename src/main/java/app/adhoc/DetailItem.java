/*
 * Wraps a RemoteFeature as a list row whose title and summary are optional overrides. When an
 * override is null, the title and summary fall back to the feature's label and description
 * resources. Every constructor funnels into the four-argument one. The row is enabled only when
 * the feature has a feature class and the item is not hidden.
 */
package app.adhoc;

import android.content.res.Resources;

import app.actions.RemoteFeature;

public final class DetailItem extends BaseListItem<RemoteFeature>
{
    private final String title;
    private final String subtitle;
    private final boolean hidden;

    public DetailItem(final RemoteFeature item, final int version)
    {
        this(item, null, null, false);
    }

    @Override
    public final boolean isEnabled()
    {
        return this.data.getFeatureClass() != null && !this.hidden;
    }

    // Falls back to the feature's own label when no title was given
    @Override
    public final String getTitle(final Resources res)
    {
        return this.title == null ? res.getString(this.data.getLabelResId()) : this.title;
    }

    @Override
    public final int getIconResId()
    {
        return this.data.getIconResId();
    }

    @Override
    public final String getSummary(final Resources res)
    {
        return this.subtitle == null ? res.getString(this.data.getDescriptionResId()) : this.subtitle;
    }

    public DetailItem(final RemoteFeature item, final String title)
    {
        this(item, title, null, false);
    }

    public DetailItem(final String title, final boolean hidden)
    {
        // Title-only rows are built on RemoteFeature.NOTES, so they use that feature's icon, and
        // its description when no subtitle is set.
        this(RemoteFeature.NOTES, title, null, hidden);
    }

    public DetailItem(final RemoteFeature item, final String title, final String subtitle, final boolean hidden)
    {
        super(item);
        this.title = title;
        this.subtitle = subtitle;
        this.hidden = hidden;
    }
}
