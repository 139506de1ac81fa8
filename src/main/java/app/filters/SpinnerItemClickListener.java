/*
 * Routes a list item click to FiltersFragment.onSystemScopeSelected with the adapter and fragment
 * captured at construction; only the clicked position is forwarded, and the parent, view and id
 * are dropped.
 */
package app.filters;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
  public final NamedItemAdapter owner;
  public final FiltersFragment fragment;

  public SpinnerItemClickListener(NamedItemAdapter owner, FiltersFragment fragment) {
    this.owner = owner;
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    FiltersFragment.onSystemScopeSelected(this.owner, this.fragment, position);
  }
}
