/*
 * Dialog cancel listener with an empty callback; attaching it adds no behaviour on cancel.
 */
package dialogs;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}
