package app.filters;

import android.widget.AutoCompleteTextView;

import kn.j_2;

public final class DropDownRunnable implements Runnable {
  public final AutoCompleteTextView view;

  public DropDownRunnable(AutoCompleteTextView view) {
    this.view = view;
  }

  /**
   * Opens the drop-down. It touches the view, so it must run on the UI thread.
   */
  @Override
  public final void run() {
    j_2<Object>[] objectArray = FiltersFragment.bindingProperties;
    this.view.showDropDown();
  }
}
