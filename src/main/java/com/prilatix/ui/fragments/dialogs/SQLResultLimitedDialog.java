/*
 * Tells the user that a query result was cut off at the "limit" argument, offering a single
 * Dismiss button and a separate cancel listener.
 */
package com.prilatix.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

public class SQLResultLimitedDialog extends DFragment
{
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
    	if (this.getArguments() != null)
    	{
    		// A missing key reads as 0, and with no arguments at all the field keeps its default
    		// of 0.
    		this.limit = this.getArguments().getInt("limit");
    	}
		return new AlertDialog.Builder(this.getActivity()).setTitle("SQL Query").setMessage("The query result was limited to " + this.limit + " records").setNeutralButton("Dismiss", new SQLResultLimitedDismissListener(this)).setOnCancelListener(new SQLResultLimitedCancelListener(this)).create();
    }
	
    private int limit;	
}
