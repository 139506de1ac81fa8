/*
 * Applies a prepared drawable to the icon view of the owning GroupDetailsFragment. That fragment
 * posts it to a Handler, so the icon changes after getIconResource returns.
 */
package ad.ui;

import android.graphics.drawable.Drawable;

import app.ui.controllers.DetailsListFragment;

final class SetIconRunnable implements Runnable
{
    final Drawable icon;
    final GroupDetailsFragment owner;

    SetIconRunnable(GroupDetailsFragment groupdetailsfragment, Drawable drawable)
    {
        icon = drawable;
        owner = groupdetailsfragment;
    }

    @Override
    public final void run()
    {
        ((DetailsListFragment)owner.view).getIconView().setImageDrawable(icon);
    }
}
