/*
 * Reuses the tag row from TagBaseItem and changes only its enabled state: the row is enabled
 * exactly when the selectable flag passed in was false.
 */
package app.adhoc;

import com.prilatix.data.types.tag.Tag;

public final class SelectableTagItem extends TagBaseItem
{
    private boolean selectable;

    public SelectableTagItem(final Tag item, final boolean selectable)
    {
        super(item);
        this.selectable = selectable;
    }

    @Override
    public final boolean isEnabled()
    {
        return !this.selectable;
    }
}
