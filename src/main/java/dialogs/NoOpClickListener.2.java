package dialogs;

import android.content.DialogInterface;

/**
 * Does nothing when clicked.
 */
final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

    public NoOpClickListener() {
    }
}
