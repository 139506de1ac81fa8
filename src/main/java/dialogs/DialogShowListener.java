package dialogs;

import android.content.DialogInterface;

import androidx.appcompat.app.j_2;

/**
 * When the dialog appears, hands the dialog given at construction and the owner to
 * configureButtons.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        EditNameDialogFragment.configureButtons(this.dialog, this.owner);
    }

    public DialogShowListener(j_2 dialog, EditNameDialogFragment owner) {
        this.dialog = dialog;
        this.owner = owner;
    }

    public final j_2 dialog;

    public final EditNameDialogFragment owner;
}
