/*
 * Forwards a list item click to NavigationSections.select, with the owner and item bound at
 * construction plus the clicked position; the view and row id are ignored.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final NavigationSections owner;

    public final NavigationSections.SelectionItem item;

    public ItemClickListener(NavigationSections owner, NavigationSections.SelectionItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NavigationSections.select(owner, item, position);
    }
}
