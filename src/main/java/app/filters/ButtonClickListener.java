/*
 * Forwards each click to FiltersFragment.applyFilters with the fragment and filters binding
 * captured at construction, so the listener itself keeps no state.
 */
package app.filters;

import android.view.View;

import app.databinding.FiltersBinding;

public final class ButtonClickListener implements View.OnClickListener {
  public final FiltersFragment owner;
  public final FiltersBinding option;

  public ButtonClickListener(FiltersFragment owner, FiltersBinding option) {
    this.owner = owner;
    this.option = option;
  }

  @Override
  public final void onClick(View view) {
    FiltersFragment.applyFilters(this.owner, this.option);
  }
}
