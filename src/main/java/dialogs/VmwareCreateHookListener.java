/*
 * On show, swaps the handler of the VMware dialog's neutral Create button for
 * VmwareValidateClickListener, so invalid input keeps the dialog open. It holds the owner, the
 * dialog and both input fields, which the validator reads through its hook reference.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

final class VmwareCreateHookListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        // -3 is DialogInterface.BUTTON_NEUTRAL, the Create button, which exists once the dialog is
        // shown.
        Button button = this.dialog.getButton(-3);
        button.setOnClickListener(new VmwareValidateClickListener(this));
    }

    VmwareCreateHookListener(VmwareSnapshotDialog owner, AlertDialog dialog, EditText nameField, EditText descriptionField) {
        this.dialog = dialog;
        this.nameField = nameField;
        this.descriptionField = descriptionField;
        this.owner = owner;
    }

    final EditText descriptionField;

    final AlertDialog dialog;

    final VmwareSnapshotDialog owner;

    final EditText nameField;
}
