/*
 * Click handler for a selectable row that calls the static
 * SelectableViewHolder.onSelectableItemClicked with the SelectableListAdapter and the view holder
 * given at construction. The field named tabs holds that adapter.
 */
package app.ticket;

import android.view.View;

public final class TabsClickListener implements View.OnClickListener {
    public final SelectableListAdapter.SelectableViewHolder item;
    public final SelectableListAdapter tabs;

    public TabsClickListener(SelectableListAdapter selectableListAdapter, SelectableListAdapter.SelectableViewHolder selectableViewHolder) {
        this.tabs = selectableListAdapter;
        this.item = selectableViewHolder;
    }

    @Override
    public final void onClick(View view) {
        SelectableListAdapter.SelectableViewHolder.onSelectableItemClicked(this.tabs, this.item);
    }
}
