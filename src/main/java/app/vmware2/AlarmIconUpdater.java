/*
 * Runnable posted by AlarmDetailsFragment.getIconResource that sets the tinted alarm drawable on
 * the owner's icon view.
 */
package app.vmware2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.ui.controllers.DetailsListFragment;

final class AlarmIconUpdater implements Runnable {
    final Drawable drawable;
    final AlarmDetailsFragment owner;

    AlarmIconUpdater(AlarmDetailsFragment owner, Drawable drawable) {
        this.drawable = drawable;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Update the icon
        ImageView iniv = ((DetailsListFragment)owner.view).getIconView();

        // The owner's view must be a DetailsListFragment, or the cast fails.
        iniv.setImageDrawable(this.drawable);
    }
}
