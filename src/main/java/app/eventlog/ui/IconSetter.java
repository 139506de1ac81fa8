/*
 * Runnable that puts a prepared drawable into the owner's icon view when run, casting owner.view
 * to DetailsTextFragment.
 */
package app.eventlog.ui;

import android.graphics.drawable.Drawable;

import app.ui.controllers.DetailsTextFragment;

final class IconSetter implements Runnable {
  
  final EventLogDetailsFragment owner;
  final Drawable drawable;

  IconSetter(EventLogDetailsFragment owner, Drawable drawable) {
    this.drawable = drawable;
    this.owner = owner;
  }

  @Override
  public final void run() {
    ((DetailsTextFragment) this.owner.view).getIconView().setImageDrawable(drawable);
  }
}
