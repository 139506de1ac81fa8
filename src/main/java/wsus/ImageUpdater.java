package wsus;

import android.graphics.drawable.LayerDrawable;

import app.ui.controllers.DetailsListFragment;

// Sets the status icon on the details view from the UI thread.
final class ImageUpdater implements Runnable {
    final LayerDrawable drawable;
    final ComputerDetailsFragment fragment;

    ImageUpdater(ComputerDetailsFragment fragment, LayerDrawable drawable) {
        this.drawable = drawable;
        this.fragment = fragment;
    }

    /**
     * Expects fragment.view to be a DetailsListFragment; any other view type throws
     * ClassCastException when this runs.
     */
    @Override
    public final void run() {
        ((DetailsListFragment) fragment.view).getIconView().setImageDrawable(this.drawable);
    }
}
