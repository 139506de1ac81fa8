/*
 * Base row for tags. The title is the tag name, there is no summary, the icon is fixed, and the
 * stable id is the hash of the name. Of the methods declared here, only isEnabled is not final,
 * and SelectableTagItem overrides it.
 */
package app.adhoc;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.tag.Tag;

public class TagBaseItem extends BaseListItem<Tag>
{
    @Override
    public boolean isEnabled()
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

    public TagBaseItem(final Object item)
    {
        super(item);
    }
}
