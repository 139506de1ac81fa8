/*
 * Runnable that, when run, puts the held drawable into the icon view of the owner's view. That
 * view must be a DetailsListFragment, or the cast throws.
 */
package app.vm;

import android.graphics.drawable.Drawable;

import app.ui.controllers.DetailsListFragment;

final class DrawableSetter implements Runnable {

    final Drawable drawable;
    final VmReplicationFragment owner;

    DrawableSetter(VmReplicationFragment owner, Drawable drawable) {
        this.drawable = drawable;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ((DetailsListFragment) owner.view).getIconView().setImageDrawable(drawable);
    }
}
