/*
 * Asks for a snapshot name. onCreateDialog builds the alert with a no-op Create button and
 * installs SnapshotCreateHookListener, whose validator stores a non-blank name in snapshotName and
 * calls notifyParent. The cancel button and cancel events both clear snapshotName, so getName
 * returns null unless the validator has accepted a name.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.prilatix.R;

/**
 * Snapshot dialog.
 * This dialog prompts the user for the name of the snapshot.
 *
 */
public class SnapshotDialog extends ParentAwareDialogFragment {

    /**
     * Returns the name as typed, untrimmed, although validation checks the trimmed text.
     */
    public final String getName() {
        return this.snapshotName;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater i = this.getActivity().getLayoutInflater();
        View layout = i.inflate(R.layout.create_snapshot_dialog, null);
        // Passed to the hook listener, because the validator reads it when Create is pressed.
        EditText nameField = (EditText) layout.findViewById(R.id.text);
        final AlertDialog dialog = new AlertDialog.Builder(this.getActivity())
                .setView(layout)
                .setIcon(null)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the name so a parent reading it after a cancel gets null.
                        SnapshotDialog.this.snapshotName = null;
                    }
                }).setNeutralButton(R.string.Create, new SnapshotNoOpClickListener()).setTitle(R.string.text_menu_action_create_snapshot).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        SnapshotDialog.this.snapshotName = null;
                    }
                }).create();
        // The real Create handling is installed on show, when the button exists.
        dialog.setOnShowListener(new SnapshotCreateHookListener(this, dialog, nameField));
        return dialog;
    }

    /**
     * Package-private so SnapshotValidateClickListener can write it directly.
     */
    String snapshotName;
}
