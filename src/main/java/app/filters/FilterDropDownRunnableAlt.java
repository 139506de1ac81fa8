/*
 * Behaves the same as FilterDropDownRunnable: each run opens the drop-down of the captured
 * AlwaysFilterAutoCompleteTextView and does nothing else.
 */
package app.filters;

import com.prilatix.feature.filters.AlwaysFilterAutoCompleteTextView;

public final class FilterDropDownRunnableAlt implements Runnable {
  public final AlwaysFilterAutoCompleteTextView view;

  public FilterDropDownRunnableAlt(AlwaysFilterAutoCompleteTextView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    this.view.showDropDown();
  }
}
