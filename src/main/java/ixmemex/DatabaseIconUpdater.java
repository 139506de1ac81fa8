/*
 * A Runnable posted by DatabaseDetailFragment.getIconResource. When it runs, it sets the tinted
 * database drawable on the icon view of the fragment's DetailsListFragment view.
 */
package ixmemex;

import android.graphics.drawable.Drawable;

import app.ui.controllers.DetailsListFragment;

final class DatabaseIconUpdater implements Runnable {

    final Drawable drawable;
    final DatabaseDetailFragment fragment;

    DatabaseIconUpdater(final DatabaseDetailFragment fragment, final Drawable drawable) {
        this.drawable = drawable;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ((DetailsListFragment) this.fragment.view).getIconView().setImageDrawable(this.drawable);
    }
}
