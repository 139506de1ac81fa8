/*
 * Asks for a snapshot name in a field inflated from a layout, titled "Create Snapshot", with
 * Cancel and Create buttons, each wired to a listener built with this fragment. The show listener
 * also gets the dialog and the field, and getSnapshotName returns whatever name was stored.
 */
package com.prilatix.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.prilatix.R;

public class SnapshotNameDialog extends DFragment
{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        LayoutInflater inflater = this.getActivity().getLayoutInflater();
    	View view = inflater.inflate(R.layout.create_snapshot_dialog, null);
    	final EditText ed = (EditText)view.findViewById(R.id.text);
        final AlertDialog ad = new AlertDialog.Builder(this.getActivity()).setView(view).setIcon(null).setNegativeButton("Cancel", new SnapshotNameCancelButtonListener(this)).setNeutralButton("Create", new SnapshotNameCreateListener(this)).setTitle("Create Snapshot").setOnCancelListener(new SnapshotNameCancelListener(this)).create();
        ad.setOnShowListener(new SnapshotNameShowListener(this, ad, ed));
        return ad;
    }
    
    /**
     * Package-private; null until assigned.
     */
    String snapshotName;
    public final String getSnapshotName() { return snapshotName; }
}
