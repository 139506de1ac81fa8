package dialogs;

import android.content.DialogInterface;

/**
 * Credentials specific no operation click listener.
 * The actual click handling is attached to the button when the dialog is shown.
 *
 */
final class CredentialsNoOpClickListener implements DialogInterface.OnClickListener {
    /**
     * Empty placeholder. The real Login handler is set on the button once the dialog is shown.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
