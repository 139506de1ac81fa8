/*
 * Validates the VMware snapshot form when Create is pressed, checking the name before the
 * description and stopping at the first blank field. Only when both pass does it publish the
 * values to the owner and call notifyParent, which dismisses the dialog.
 */
package dialogs;

import android.view.View;
import android.widget.EditText;

import com.prilatix.R;

/**
 * VMware specific click listener.
 * This class validates the name and description entered by the user.
 *
 */
final class VmwareValidateClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        EditText descriptionField = this.hook.descriptionField;
        VmwareSnapshotDialog owner = this.hook.owner;
        // Cleared first so a rejected attempt never leaves an earlier confirmation in place.
        owner.confirmed = false;
        EditText nameField = this.hook.nameField;
        // Whitespace-only input counts as blank; the hint turns red and the dialog stays open.
        if (nameField.getText() == null || nameField.getText().toString().trim().length() == 0) {
            nameField.setHint(R.string.InvalidName);
            nameField.setHintTextColor(0xFFFF0000);
            return;
        }
        // The description is checked only once the name is valid, so each click shows at most one
        // error.
        if (descriptionField.getText() == null || descriptionField.getText().toString().trim().length() == 0) {
            descriptionField.setHint(R.string.InvalidDescription);
            descriptionField.setHintTextColor(0xFFFF0000);
            return;
        }
        // Values are stored untrimmed before notifyParent hands the owner to the parent.
        owner.confirmed = true;
        owner.snapshotName = nameField.getText().toString();
        owner.snapshotDescription = descriptionField.getText().toString();
        owner.notifyParent();
    }

    VmwareValidateClickListener(VmwareCreateHookListener hook) {
        this.hook = hook;
    }

    final VmwareCreateHookListener hook;
}
