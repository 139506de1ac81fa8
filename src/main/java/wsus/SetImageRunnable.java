/*
 * Runnable that, when run, puts its stored drawable into the icon view of a
 * WsusUpdateDetailsFragment, casting that fragment's view field to DetailsListFragment.
 */
package wsus;

import android.graphics.drawable.Drawable;

import app.ui.controllers.DetailsListFragment;

final class SetImageRunnable implements Runnable {
    final Drawable drawable;
    final WsusUpdateDetailsFragment fragment;

    SetImageRunnable(WsusUpdateDetailsFragment fragment, Drawable icon) {
        this.drawable = icon;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ((DetailsListFragment) this.fragment.view).getIconView().setImageDrawable(drawable);
    }
}
