/*
 * Holds a drawable and the fragment that owns it; when run, it casts the owner's view field to
 * DetailsListFragment and places the drawable on that fragment's icon view.
 */
package app.scom;

import android.graphics.drawable.Drawable;

import app.ui.controllers.DetailsListFragment;

final class ImageSetRunnable implements Runnable {
    final Drawable drawable;
    final ScomTaskResultDetailsFragment owner;

    ImageSetRunnable(ScomTaskResultDetailsFragment owner, Drawable d)
    {
      drawable = d;
      this.owner = owner;
    }

    @Override
	public void run() {
      ((DetailsListFragment) this.owner.view).getIconView().setImageDrawable(drawable);
	}
  }
