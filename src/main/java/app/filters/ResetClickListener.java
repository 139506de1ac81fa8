package app.filters;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
  public final SortOptionsBottomSheet owner;

  public ResetClickListener(SortOptionsBottomSheet owner) {
    this.owner = owner;
  }

  /**
   * Any click runs access$applySortOrder on the owning sheet.
   */
  @Override
  public final void onClick(View view) {
    SortOptionsBottomSheet.access$applySortOrder(this.owner);
  }
}
