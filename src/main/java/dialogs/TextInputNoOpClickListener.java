package dialogs;

import android.content.DialogInterface;

/**
 * Text input specific no operation click listener.
 * The actual click handling is attached to the button when the dialog is shown.
 *
 */
final class TextInputNoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
