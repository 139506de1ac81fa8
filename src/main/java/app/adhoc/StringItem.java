/*
 * Shows a bare string as a disabled row with no title and no icon resource; the string serves as
 * its summary.
 */
package app.adhoc;

import android.content.res.Resources;

public final class StringItem extends BaseListItem<String>
{
    @Override
    public final boolean isEnabled()
    {
        return false;
    }

    @Override
    public final String getTitle(final Resources res)
    {
        return null;
    }

    @Override
    public final int getIconResId()
    {
        return -1;
    }

    @Override
    public final String getSummary(final Resources res)
    {
        return this.data;
    }

    public StringItem(final Object item)
    {
        super(item);
    }
}
