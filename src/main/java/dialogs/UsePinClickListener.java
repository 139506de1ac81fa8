/*
 * Lets the user leave the fingerprint view for the PIN keypad, pausing fingerprint listening.
 */
package dialogs;

import android.view.View;

final class UsePinClickListener implements View.OnClickListener {
    final PinDialog dialog;

    UsePinClickListener(PinDialog pinDialog) {
        this.dialog = pinDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.stopFingerprintListening();
    }
}
