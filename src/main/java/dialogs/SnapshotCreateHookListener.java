/*
 * Runs when the snapshot dialog is shown and replaces the neutral button's click handling with
 * SnapshotValidateClickListener, so the button no longer dismisses on its own. It carries the
 * owner, dialog and name field that the validator reads through it.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

final class SnapshotCreateHookListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        // -3 is DialogInterface.BUTTON_NEUTRAL, the Create button; it is fetched at show time,
        // once the button exists.
        Button button = this.dialog.getButton(-3);
        button.setOnClickListener(new SnapshotValidateClickListener(this));
    }

    SnapshotCreateHookListener(SnapshotDialog owner, AlertDialog dialog, EditText nameField) {
        this.dialog = dialog;
        this.nameField = nameField;
        this.owner = owner;
    }

    final AlertDialog dialog;

    final SnapshotDialog owner;

    final EditText nameField;
}
