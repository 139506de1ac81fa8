/*
 * Click handler for a PinView delete key: after haptic feedback it drops the last character of the
 * view's shared pin string and has the view redraw.
 */
package com.prilatix.ui.widgets;

import android.view.HapticFeedbackConstants;
import android.view.View;

final class PinBackspaceListener implements View.OnClickListener {
    private final PinView pinView;

    PinBackspaceListener(final PinView pinView) {
        super();

        this.pinView = pinView;
    }

    @Override
    public final void onClick(final View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

        // With a null or empty pin there is nothing to remove, so the display is left as it is.
        if (this.pinView.pin == null || this.pinView.pin.length() == 0) {
            return;
        }

        this.pinView.pin = this.pinView.pin.substring(0, this.pinView.pin.length() - 1);
        this.pinView.updatePinDisplay();
    }
}
