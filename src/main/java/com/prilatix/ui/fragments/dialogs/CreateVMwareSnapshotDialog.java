/*
 * Shows a dialog with name and description fields for a new snapshot. The listeners built here
 * receive this fragment, and the show listener also receives both fields. Callers read the outcome
 * through isConfirmed, getSnapshotName and getSnapshotDescription.
 */
package com.prilatix.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.prilatix.R;

public class CreateVMwareSnapshotDialog extends DFragment
{
    /**
     * These fields are package-private so the listener classes in this package can write them.
     * They start false and null.
     */
    boolean confirmed = false;
    String snapshotName;
    String snapshotDescription;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Inflated with no parent because the AlertDialog hosts the view.
        View createSnapshotDialog = getActivity().getLayoutInflater().inflate(R.layout.create_vmware_snapshot_dialog, null);

        final EditText snapshotNameField = (EditText)createSnapshotDialog.findViewById(R.id.name);
        final EditText snapshotDescriptionField = (EditText)createSnapshotDialog.findViewById(R.id.description);

        AlertDialog dlg = new AlertDialog.Builder(getActivity())
            .setView(createSnapshotDialog)
            .setIcon(null)
            .setNegativeButton("Cancel", new SnapshotCancelClickListener(this))
            .setNeutralButton("Create", new SnapshotCreateClickListener(this))
            .setTitle("Create Snapshot")
            .setOnCancelListener(new SnapshotCancelListener(this))
            .create();

        // The two fields are passed to the show listener rather than kept on the fragment.
        dlg.setOnShowListener(new SnapshotShowListener(this, dlg, snapshotNameField, snapshotDescriptionField));

        return dlg;
    }

    public final boolean isConfirmed()
    {
        return confirmed;
    }

    public final String getSnapshotName()
    {
        return snapshotName;
    }

    public final String getSnapshotDescription()
    {
        return snapshotDescription;
    }
}
