/*
 * Routes a list item click to FiltersFragment.onDeviceTypeSelected, passing the adapter, fragment
 * and filters binding fixed at construction.
 */
package app.filters;

import android.view.View;
import android.widget.AdapterView;

import app.databinding.FiltersBinding;

public final class FilterSelectionClickListener implements AdapterView.OnItemClickListener {
  public final FilterableArrayAdapter owner;
  public final FiltersFragment fragment;
  public final FiltersBinding filter;

  public FilterSelectionClickListener(FilterableArrayAdapter owner, FiltersFragment fragment, FiltersBinding filter) {
    this.owner = owner;
    this.fragment = fragment;
    this.filter = filter;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    // Only the clicked position is passed on; the parent, view and row id are dropped.
    FiltersFragment.onDeviceTypeSelected(this.owner, this.fragment, this.filter, position);
  }
}
