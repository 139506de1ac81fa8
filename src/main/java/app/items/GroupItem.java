/*
 * Adapts one ADGroup to the BaseListItem row contract, with the group's Name as title, its
 * Description as summary and a fixed group icon. The readOnly flag alone decides whether the row
 * can be tapped.
 */
package app.items;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.ad.ADGroup;

import app.adhoc.BaseListItem;

/**
 * Row for one Active Directory group: name and description. Rows of a read-only computer are
 * disabled.
 */
public final class GroupItem extends BaseListItem<ADGroup> {

    private final boolean readOnly;

    public GroupItem(final ADGroup group) {
        // The one-argument form passes false, so these rows are always enabled.
        this(group, false);
    }

    public GroupItem(final ADGroup group, final boolean readOnly) {
        super(group);
        this.readOnly = readOnly;
    }

    public final ADGroup getData() {
        return data;
    }

    @Override
    public final boolean isEnabled() {
        // Rows are disabled exactly when the owning computer was marked read-only at construction.
        return !readOnly;
    }

    @Override
    public final String getTitle(final Resources res) {
        return data.Name;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.user_friends;
    }

    @Override
    public final String getSummary(final Resources res) {
        return data.Description;
    }
}
