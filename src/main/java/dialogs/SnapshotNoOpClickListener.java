package dialogs;

import android.content.DialogInterface;

/**
 * Snapshot specific no operation click listener.
 * The actual click handling is attached to the button when the dialog is shown.
 *
 */
final class SnapshotNoOpClickListener implements DialogInterface.OnClickListener {
    /**
     * Empty placeholder. The real Create handler is set on the button once the dialog is shown.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
