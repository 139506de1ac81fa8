/*
 * Runnable that sets a prepared drawable on the icon view of its screen's view, which it casts to
 * DetailsListFragment when run.
 */
package app.xen;

import android.graphics.drawable.Drawable;

import app.ui.controllers.DetailsListFragment;

final class DrawableSetter implements Runnable
{
	final Drawable drawable;
	final XenServerHostScreen screen;

	DrawableSetter(XenServerHostScreen screen, Drawable drawable)
	{
		this.drawable = drawable;
		this.screen = screen;
	}

	@Override
	public final void run()
	{
		((DetailsListFragment) screen.view).getIconView().setImageDrawable(drawable);
	};
}
