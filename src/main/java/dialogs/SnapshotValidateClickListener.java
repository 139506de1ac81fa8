/*
 * Validates the snapshot name when Create is pressed, reaching the owner and the field through the
 * hook that installed it.
 */
package dialogs;

import android.view.View;
import android.widget.EditText;

import com.prilatix.R;

/**
 * Snapshot specific click listener.
 * This class validates the name entered by the user.
 *
 */
final class SnapshotValidateClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        SnapshotDialog dialogFragment = this.hook.owner;
        EditText nameField = this.hook.nameField;
        // Whitespace-only input such as "   " trims to length 0 and fails the check.
        if (nameField.getText() != null && nameField.getText().toString().trim().length() != 0) {
            // Stores the untrimmed text; notifyParent then hands the dialog to the parent and
            // dismisses it.
            dialogFragment.snapshotName = nameField.getText().toString();
            dialogFragment.notifyParent();
            return;
        }
        // On failure the hint turns red, which shows only while the field is empty, and the dialog
        // stays open.
        nameField.setHint(R.string.InvalidName);
        nameField.setHintTextColor(0xFFFF0000);
    }

    SnapshotValidateClickListener(SnapshotCreateHookListener hook) {
        this.hook = hook;
    }

    final SnapshotCreateHookListener hook;
}
