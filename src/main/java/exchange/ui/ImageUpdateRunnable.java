/*
 * Sets a drawable as the icon of the details view held by a ReceiveConnectorFragment when run; the
 * holder's view must be a DetailsListFragment.
 */
package exchange.ui;

import android.graphics.drawable.Drawable;

import app.ui.controllers.DetailsListFragment;

final class ImageUpdateRunnable implements Runnable {

	final Drawable drawable;
	final ReceiveConnectorFragment holder;

	ImageUpdateRunnable(ReceiveConnectorFragment holder, Drawable drawable) {
		this.drawable = drawable;
		this.holder = holder;
	}

	/**
	 * The cast throws unless holder.view is a DetailsListFragment.
	 */
	@Override
	public final void run() {
		((DetailsListFragment) holder.view).getIconView().setImageDrawable(this.drawable);
	}
}
