/*
 * Runnable that sets a given drawable as the icon of an AdHocScriptExecutionFragment's view. run
 * casts that view to DetailsListFragment and touches a widget, so it belongs on the UI thread.
 */
package app.automation;

import android.graphics.drawable.Drawable;

import app.ui.controllers.DetailsListFragment;

final class ImageUpdater implements Runnable {
    final Drawable imageOutput;
    final AdHocScriptExecutionFragment owner;

    ImageUpdater(AdHocScriptExecutionFragment owner, Drawable imageOutput) {
        super();
        this.imageOutput = imageOutput;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ((DetailsListFragment)this.owner.view).getIconView().setImageDrawable(this.imageOutput);
    }
}
