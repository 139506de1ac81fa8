/*
 * Opens the drop-down list of the captured AutoCompleteTextView each time it runs and does nothing
 * else.
 */
package app.filters;

import android.widget.AutoCompleteTextView;

public final class DropDownRunnable implements Runnable {
  public final AutoCompleteTextView view;

  public DropDownRunnable(AutoCompleteTextView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    this.view.showDropDown();
  }
}
