package app.vmware2;

import android.graphics.drawable.Drawable;

import app.ui.controllers.DetailsListFragment;

/**
 * Sets the given drawable as the icon of the host fragment's view.
 */
final class SetDrawableRunnable implements Runnable
{
    final Drawable drawable;
    final VmwareHostFragment fragment;


    SetDrawableRunnable(VmwareHostFragment fragment, Drawable drawable)
    {
        this.drawable = drawable;
        this.fragment = fragment;
    }
    
    /**
     * Touches the icon view, so it must run on the UI thread. It assumes fragment.view is a
     * DetailsListFragment.
     */
    @Override
    public final void run()
    {
        ((DetailsListFragment)fragment.view).getIconView().setImageDrawable(drawable);
    }
}
