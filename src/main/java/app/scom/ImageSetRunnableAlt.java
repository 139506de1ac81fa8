/*
 * Runnable that keeps a drawable and its owning fragment, and when run sets that drawable on the
 * icon view of the owner's view, cast to DetailsListFragment.
 */
package app.scom;

import android.graphics.drawable.Drawable;

import app.ui.controllers.DetailsListFragment;

final class ImageSetRunnableAlt implements Runnable {
    final Drawable drawable;
    final ScomTaskResultDetailsFragment owner;

    ImageSetRunnableAlt(ScomTaskResultDetailsFragment owner, Drawable d)
    {
      drawable = d;
      this.owner = owner;
    }

    @Override
	public void run() {
      ((DetailsListFragment) this.owner.view).getIconView().setImageDrawable(drawable);
	}
  }
