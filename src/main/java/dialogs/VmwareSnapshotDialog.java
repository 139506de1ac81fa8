/*
 * Asks for a VMware snapshot name and description. onCreateDialog builds the alert with a no-op
 * Create button and installs VmwareCreateHookListener on show; the validator it attaches fills
 * snapshotName, snapshotDescription and confirmed, then calls notifyParent. The cancel button
 * clears all three fields, while a cancel event resets only confirmed, so isConfirmed is the flag
 * that reflects both paths.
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
 * Prompts the user for a VMware snapshot name and description.
 *
 */
public class VmwareSnapshotDialog extends ParentAwareDialogFragment {


	/**
	 * Returned untrimmed, as typed.
	 */
	public final String getName() {
		return this.snapshotName;
	}

	public final String getDescription() {
		return this.snapshotDescription;
	}

	/**
	 * True only after both fields pass validation; it is reset at the start of every Create click.
	 */
	public final boolean isConfirmed() {
		return this.confirmed;
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		final LayoutInflater i = this.getActivity().getLayoutInflater();
		final View layout = i.inflate(R.layout.create_vmware_snapshot_dialog, null);
		final EditText nameField = (EditText) layout.findViewById(R.id.name);
		final EditText descriptionField = (EditText) layout.findViewById(R.id.description);
		final AlertDialog dialog = new AlertDialog.Builder(this.getActivity())
				.setView(layout)
				.setIcon(null)
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The cancel button drops both values and the confirmation.
						VmwareSnapshotDialog.this.snapshotName = null;
						VmwareSnapshotDialog.this.snapshotDescription = null;
						VmwareSnapshotDialog.this.confirmed = false;
					}
				}).setNeutralButton(R.string.Create, new VmwareNoOpClickListener()).setTitle(R.string.text_menu_action_create_snapshot).setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Name and description keep any earlier values here; only confirmed is
						// reset.
						VmwareSnapshotDialog.this.confirmed = false;
					}
                }).create();
		// The field references go to the hook so the validator can read them when Create is
		// pressed.
		dialog.setOnShowListener(new VmwareCreateHookListener(this, dialog, nameField, descriptionField));
		return dialog;
	}

	/**
	 * Package-private so VmwareValidateClickListener can write these fields directly.
	 */
	boolean confirmed = false;

	String snapshotDescription;

	String snapshotName;
}
