/*
 * Dialog click listener with an empty body; the button click itself does nothing extra.
 */
package dialogs;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
