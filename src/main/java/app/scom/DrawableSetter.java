/*
 * A Runnable that, when run, puts its layered drawable into the icon view of the fragment's view,
 * which it casts to DetailsListFragment.
 */
package app.scom;

import android.graphics.drawable.LayerDrawable;

import app.ui.controllers.DetailsListFragment;

final class DrawableSetter
		implements Runnable {
	final LayerDrawable drawable;
	final MonitoredObjectDetailsFragment fragment;

	DrawableSetter(MonitoredObjectDetailsFragment fragment, LayerDrawable drawable) {
		this.drawable = drawable;
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		((DetailsListFragment) this.fragment.view).getIconView().setImageDrawable(this.drawable);
	}
}
