/*
 * Runnable that puts an already built drawable into the icon view of a DatabaseDetailFragment, so
 * the icon can be set after getIconResource returns.
 */
package exchange.ui;

import android.graphics.drawable.Drawable;

import app.ui.controllers.DetailsListFragment;

final class DrawableSetter implements Runnable {
    final Drawable drawable;
    final DatabaseDetailFragment fragment;

    DrawableSetter(DatabaseDetailFragment databaseDetailFragment, Drawable drawable) {
        this.drawable = drawable;
        this.fragment = databaseDetailFragment;
    }

    @Override
    public final void run() {
        ((DetailsListFragment) fragment.view).getIconView().setImageDrawable(drawable);
    }
}
