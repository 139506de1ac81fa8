/*
 * Click handler for a PinView submit key: after haptic feedback it acts only when the shared pin
 * holds exactly four characters, then calls PinView.clearPin and refreshes the display.
 */
package com.prilatix.ui.widgets;

import android.view.HapticFeedbackConstants;
import android.view.View;

final class PinSubmitListener implements View.OnClickListener {
    private final PinView pinView;

    PinSubmitListener(final PinView pinView) {
        super();

        this.pinView = pinView;
    }

    @Override
    public final void onClick(final View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

        if (this.pinView.pin == null || this.pinView.pin.length() != 4) {
            return;
        }

        PinView.clearPin(this.pinView);
        this.pinView.updatePinDisplay();
    }
}
