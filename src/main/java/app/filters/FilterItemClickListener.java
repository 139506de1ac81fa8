/*
 * Routes a list item click to FiltersFragment.onManagementTypeSelected, passing the adapter,
 * fragment and device form binding fixed at construction together with the clicked position.
 */
package app.filters;

import android.view.View;
import android.widget.AdapterView;

import app.databinding.DeviceEditFormBinding;

public final class FilterItemClickListener implements AdapterView.OnItemClickListener {
  public final FilterableArrayAdapter panel;
  public final FiltersFragment fragment;
  public final DeviceEditFormBinding selection;

  public FilterItemClickListener(FilterableArrayAdapter panel, FiltersFragment fragment, DeviceEditFormBinding selection) {
    this.panel = panel;
    this.fragment = fragment;
    this.selection = selection;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    // Only the position is passed on; the parent, view and row id are dropped, so the handler
    // works from the position alone.
    FiltersFragment.onManagementTypeSelected(this.panel, this.fragment, this.selection, position);
  }
}
