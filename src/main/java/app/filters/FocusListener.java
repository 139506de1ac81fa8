/*
 * Passes focus changes to FiltersFragment.onScopeSelectorFocusChange with the captured adapter and
 * fragment; only the hasFocus flag is forwarded, and the view is not.
 */
package app.filters;

import android.view.View;

public final class FocusListener implements View.OnFocusChangeListener {
  public final NamedItemAdapter owner;
  public final FiltersFragment fragment;

  public FocusListener(NamedItemAdapter owner, FiltersFragment fragment) {
    this.owner = owner;
    this.fragment = fragment;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    FiltersFragment.onScopeSelectorFocusChange(this.owner, this.fragment, hasFocus);
  }
}
