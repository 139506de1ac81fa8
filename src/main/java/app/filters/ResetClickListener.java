/*
 * Click handler bound to one SortOptionsBottomSheet that passes that sheet to its static
 * applySortSelection; the clicked view is never read.
 */
package app.filters;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
  public final SortOptionsBottomSheet owner;

  public ResetClickListener(SortOptionsBottomSheet owner) {
    this.owner = owner;
  }

  /**
   * Any click applies the owning sheet's selection.
   */
  @Override
  public final void onClick(View view) {
    SortOptionsBottomSheet.applySortSelection(this.owner);
  }
}
