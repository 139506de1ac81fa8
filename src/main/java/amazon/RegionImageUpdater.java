/*
 * Runnable that, when a handler runs it, sets its drawable as the icon of a
 * VmInstanceDetailFragment's details view, cast to DetailsListFragment, mirroring
 * AlarmImageUpdater.
 */
package amazon;

import android.graphics.drawable.Drawable;

import app.ui.controllers.DetailsListFragment;

final class RegionImageUpdater implements Runnable {
    final Drawable drawable;
    final VmInstanceDetailFragment owner;

    RegionImageUpdater(final VmInstanceDetailFragment vmif, final Drawable d) {
        this.drawable = d;
        this.owner = vmif;
    }

    @Override
    public final void run() {
        ((DetailsListFragment) owner.view).getIconView()
                .setImageDrawable(this.drawable);
    }
}
