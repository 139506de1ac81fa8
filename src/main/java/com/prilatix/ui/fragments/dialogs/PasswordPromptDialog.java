/*
 * Shows a password field inflated from a layout under the fixed title "Enter new password", with
 * Cancel and Reset buttons, each wired to its own listener built with this fragment. The show
 * listener also gets the dialog and the field, and the chosen password is read back through
 * getPassword.
 */
package com.prilatix.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.prilatix.R;

public class PasswordPromptDialog extends DFragment
{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        LayoutInflater inflater = this.getActivity().getLayoutInflater();
    	View view = inflater.inflate(R.layout.pwd_prompt, null);
    	final EditText ed = (EditText)view.findViewById(R.id.pwd);
        final AlertDialog ad = new AlertDialog.Builder(this.getActivity()).setView(view).setIcon(null).setNegativeButton("Cancel", new PasswordPromptCancelButtonListener(this)).setNeutralButton("Reset", new PasswordPromptResetListener(this)).setTitle("Enter new password").setOnCancelListener(new PasswordPromptCancelListener(this)).create();
        ad.setOnShowListener(new PasswordPromptShowListener(this, ad, ed));
        return ad;
    }
    
    /**
     * Package-private and null until assigned within this package.
     */
    String password;
    public final String getPassword() { return password; }
}
