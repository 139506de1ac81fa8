/*
 * Dialog click listener that does nothing, for buttons that need a listener but no action.
 */
package dialogs;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

    public NoOpClickListener() {
    }
}
