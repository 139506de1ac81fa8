/*
 * A Runnable that, when run, sets the stored drawable as the icon of the target fragment's view,
 * which it casts to DetailsListFragment.
 */
package wsus;

import android.graphics.drawable.Drawable;

import app.ui.controllers.DetailsListFragment;

final class DrawableImageSetter implements Runnable
{
	final Drawable drawable;
	final WsusSyncDetailsFragment target;
	
	DrawableImageSetter(WsusSyncDetailsFragment target, Drawable drawable)
	{
		this.drawable = drawable;
		this.target = target;
	}
	
	@Override
	public void run()
	{
		((DetailsListFragment)target.view).getIconView().setImageDrawable(drawable);
	}
}
