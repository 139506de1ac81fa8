package app.ui.callbacks;

import android.content.DialogInterface;

/**
 * For dialog buttons that need a listener but no action beyond closing the dialog.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface d, int i) {
        // Nothing to do; the dialog closes on its own
    }
}
