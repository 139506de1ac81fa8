/*
 * When the dialog is shown, passes the AlertDialog captured at construction, rather than the
 * callback argument, to the owner's configureButtons, so button setup runs once the buttons exist.
 */
package dialogs;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        this.owner.configureButtons(this.dialog);
    }

    public DialogShowListener(AlertDialog dialog, EditNameDialogFragment owner) {
        this.dialog = dialog;
        this.owner = owner;
    }

    public final AlertDialog dialog;

    public final EditNameDialogFragment owner;
}
