/*
 * Shows a tag as a checkable row built on SelectableItem, with the tag name as the title, no
 * summary and the fixed tag icon. The stable id is the hash of the name, so tags with equal names
 * get equal ids.
 */
package app.adhoc;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.tag.Tag;

import java.io.Serializable;

public final class SerializableTagItem extends SelectableItem<Tag>
{
    @Override
    public final boolean isEnabled()
    {
        return true;
    }

    @Override
    public final String getTitle(final Resources res)
    {
        return this.data.getName();
    }

    @Override
    public final int getIconResId()
    {
        return R.drawable.tag;
    }

    @Override
    public final String getSummary(final Resources res)
    {
        return null;
    }

    @Override
    public final long getStableId()
    {
        return this.data.getName().hashCode();
    }

    public SerializableTagItem(final Serializable item, final boolean showChecked)
    {
        super(item, showChecked);
    }
}
