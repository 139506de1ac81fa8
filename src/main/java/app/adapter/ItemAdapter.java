/*
 * Backs an Android list with ListItem objects. Each item builds its own row view and says whether
 * it can be selected. setItems swaps the list and notifies observers. The flag from setStableIds
 * changes the reported ids and is also passed to each item's getView.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.adhoc.ListItem;

public final class ItemAdapter extends BaseAdapter {

    private Activity activity;
    private List<ListItem<?>> items;
    private boolean stableIds;

    public ItemAdapter(final FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning false makes the list ask isEnabled for each row rather than treating every row as
     * enabled.
     */
    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    public final boolean getStableIds() {
        return stableIds;
    }

    public final void setItems(final ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public final void setStableIds(final boolean value) {
        this.stableIds = value;
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(final int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(final int i) {
        // With stable ids off, or with no list yet, the position is the id. With them on, a
        // position outside the list yields 0, and a null entry falls back to its position, so a
        // null at position 3 gives id 3.
        if (items == null) return i;

        if (stableIds) {
            if (i < 0 || i >= items.size()) return 0;

            final ListItem<?> item = items.get(i);
            return item == null ? i : item.getStableId();
        }

        return i;
    }

    @Override
    public final boolean hasStableIds() {
        return stableIds;
    }

    @Override
    public final boolean isEnabled(final int position) {
        if (items == null || position >= items.size()) return false;
        return items.get(position).isSelectable();
    }

    @Override
    public final View getView(final int i, final View view, final ViewGroup viewGroup) {
        return items.get(i) == null ? view : items.get(i).getView(view, activity, stableIds);
    }
}
