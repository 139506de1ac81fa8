/*
 * Runnable that puts a prebuilt group icon into the owning GroupDetailsScreen's header icon view
 * when it runs, after being posted through a Handler.
 */
package app.detail;

import android.graphics.drawable.LayerDrawable;

import app.ui.controllers.DetailsListFragment;

final class ImageDrawableSetter implements Runnable {
	final LayerDrawable drawable;
	final GroupDetailsScreen owner;

	ImageDrawableSetter(GroupDetailsScreen owner, LayerDrawable drawable) {
		this.drawable = drawable;
		this.owner = owner;
	}

	@Override
	public void run() {
		((DetailsListFragment) owner.view).getIconView().setImageDrawable(drawable);
	}
}
