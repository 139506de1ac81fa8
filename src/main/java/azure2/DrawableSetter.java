/*
 * Sets a prepared drawable on the icon view of an AzureVirtualMachineFragment's view, and is run
 * later from the Handler that the fragment posts it to.
 */
package azure2;

import android.graphics.drawable.Drawable;

import app.ui.controllers.DetailsListFragment;

final class DrawableSetter implements Runnable {
	final Drawable drawable;
	final AzureVirtualMachineFragment owner;

	DrawableSetter(
			AzureVirtualMachineFragment owner,
			Drawable drawable) {
		this.drawable = drawable;
		this.owner = owner;
	}

	@Override
	public void run() {
		((DetailsListFragment)owner.view).getIconView().setImageDrawable(drawable);
	}
}
