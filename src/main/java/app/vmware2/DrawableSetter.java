/*
 * Runnable that, when run, sets the stored drawable as the icon image of the owner's view, which
 * it casts to DetailsListFragment.
 */
package app.vmware2;

import android.graphics.drawable.Drawable;

import app.ui.controllers.DetailsListFragment;

final class DrawableSetter implements Runnable {
   final VmDetailsFragment owner;
   final Drawable drawable;
   
   DrawableSetter(VmDetailsFragment owner, Drawable drawable) {
      this.drawable = drawable;
      this.owner = owner;
   }
   
   @Override
   public final void run() {
      ((DetailsListFragment) owner.view).
            getIconView().setImageDrawable(drawable);
   }
}
