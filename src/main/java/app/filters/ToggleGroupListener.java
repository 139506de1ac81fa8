/*
 * Forwards toggle group events to FiltersFragment.onOnlineButtonCheckedChange; the group reports
 * both checking and unchecking a button, so isChecked is passed along to tell them apart.
 */
package app.filters;

import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ToggleGroupListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
  public final FiltersFragment owner;

  public ToggleGroupListener(FiltersFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
    FiltersFragment.onOnlineButtonCheckedChange(this.owner, checkedId, isChecked);
  }
}
