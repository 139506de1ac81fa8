/*
 * Asks for a name under the title "Save Query", with Cancel and Save buttons. The field is built
 * in code rather than inflated, the show listener gets the dialog and the field, and getQueryName
 * returns the stored name.
 */
package com.prilatix.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

public class QueryNamePromptDialog extends DFragment
{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        LinearLayout layout = new LinearLayout(this.getActivity());
        final EditText ed = new EditText(this.getActivity());
		ed.setHint("Query Name");
		layout.addView(ed);
		// The cast holds because addView on a LinearLayout gives the child
		// LinearLayout.LayoutParams; the params are edited in place, with margins in pixels.
		LayoutParams edParams = (LayoutParams)ed.getLayoutParams();
		edParams.weight = 1.0f;
		edParams.leftMargin = 10;
		edParams.rightMargin = 10;
		final AlertDialog ad = new AlertDialog.Builder(this.getActivity()).setView(layout).setIcon(null).setTitle("Save Query").setNegativeButton("Cancel", new QueryNamePromptCancelButtonListener(this)).setNeutralButton("Save", new QueryNamePromptSaveListener(this)).setOnCancelListener(new QueryNamePromptCancelListener(this)).create();
        ad.setOnShowListener(new QueryNamePromptShowListener(this, ad, ed));
        return ad;
    }
    
    String queryName;
    public final String getQueryName() { return queryName; }
}
