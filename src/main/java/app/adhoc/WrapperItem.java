/*
 * Adapts any MenuItemInfo into a list row by forwarding enabled state, title, icon and summary to
 * it, while keeping its own stable id and larger padding. The nested SimpleItemData is a
 * fixed-value MenuItemInfo, which most constructors and both factories build from plain strings
 * and an icon resource. The id stays 0 unless createWithId or a constructor that goes through the
 * five-argument one sets it. For example, the title-and-subtitle constructor gives -1.
 */
package app.adhoc;

import android.content.res.Resources;

import com.prilatix.R;

import java.io.Serializable;

import app.remote.MenuItemInfo;

public class WrapperItem extends BaseListItem<MenuItemInfo>
{
    private long id;
    /**
     * Starts true and is read only by isSelectable.
     */
    private boolean selectable = true;

    public WrapperItem(final String title, final String subtitle)
    {
        // Builds a disabled row with icon -1 and id -1.
        this(-1, -1, title, subtitle, false);
    }

    public static WrapperItem createWithId(final int id, final int iconRes, String title, String subtitle)
    {
        // Rows from createWithId are enabled and carry the given id. Rows from create below are
        // disabled and keep id 0.
        final SimpleItemData item = new SimpleItemData(title, subtitle, iconRes, true);
        final WrapperItem wrapper = new WrapperItem(item);
        wrapper.id = id;
        return wrapper;
    }

    public static WrapperItem create(final int iconRes, String title, String subtitle)
    {
        final SimpleItemData item = new SimpleItemData(title, subtitle, iconRes, false);
        final WrapperItem wrapper = new WrapperItem(item);
        return wrapper;
    }

    @Override
    public final boolean isEnabled()
    {
        return this.data.isEnabled();
    }

    @Override
    public final String getTitle(final Resources res)
    {
        return this.data.getTitle(res);
    }

    @Override
    public final int getIconResId()
    {
        return this.data.getIconResId();
    }

    @Override
    public final String getSummary(final Resources res)
    {
        return this.data.getSummary(res);
    }

    @Override
    public final long getStableId()
    {
        return this.id;
    }

    @Override
    public final boolean isSelectable()
    {
        return this.selectable;
    }

    @Override
    protected final int[] getPadding()
    {
        // Four dimension resource ids using the large and normal paddings, where ComputerGroupItem
        // uses the normal and small pair.
        return new int[] { R.dimen.padding_large, R.dimen.padding_normal, R.dimen.padding_large, R.dimen.padding_normal };
    }

    // The icon argument is not used; the item is built without an icon
    public WrapperItem(final String title, final String subtitle, final int iconRes)
    {
        this(-1, -1, title, subtitle, false);
    }

    public WrapperItem(final int id, final int iconRes, final String title, final String subtitle, final boolean enabled)
    {
        // Wraps a new SimpleItemData through the MenuItemInfo constructor, then assigns the id
        // once the base has stored the data.
        this(new SimpleItemData(title, subtitle, iconRes, enabled), 0);
        this.id = id;
    }

    public WrapperItem(final MenuItemInfo item, final int unused)
    {
        super(item);
    }

    public WrapperItem(final SimpleItemData item)
    {
        super(item);
    }

    /**
     * Holds fixed title, subtitle, icon and enabled values. getTitle and getSummary ignore the
     * Resources argument and return the stored strings, which may be null.
     */
    public static final class SimpleItemData implements MenuItemInfo, Serializable
    {
        private String title;
        private String subtitle;
        private int iconRes;
        private boolean enabled;

        public SimpleItemData(final String title, final String subtitle, final int iconRes, final boolean enabled)
        {
            this.title = title;
            this.subtitle = subtitle;
            this.iconRes = iconRes;
            this.enabled = enabled;
        }

        @Override
        public final boolean isEnabled()
        {
            return this.enabled;
        }

        @Override
        public final String getTitle(final Resources res)
        {
            return this.title;
        }

        @Override
        public final int getIconResId()
        {
            return this.iconRes;
        }

        @Override
        public final String getSummary(final Resources res)
        {
            return this.subtitle;
        }
    }
}
