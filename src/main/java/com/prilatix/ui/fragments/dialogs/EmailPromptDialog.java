/*
 * Asks for one email address, pre-filling the field with any value given to setEmail before the
 * dialog is built. The Send and Cancel listeners receive this fragment, and the show listener also
 * receives the text field. Callers read the result with getEmail.
 */
package com.prilatix.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.prilatix.R;

public class EmailPromptDialog extends DFragment
{
    /**
     * Read only when the dialog is built, so setEmail has to come first to pre-fill the field.
     */
    String email;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        View emailPromptDialog = getActivity().getLayoutInflater().inflate(R.layout.email_prompt_dialog, null);

        EditText emailField = (EditText)emailPromptDialog.findViewById(R.id.email);

        if (email != null)
            emailField.setText(email);

        // Inflated with no parent because the AlertDialog hosts the view.
        AlertDialog dlg = new AlertDialog.Builder(getActivity())
            .setView(emailPromptDialog)
            .setIcon(null)
            .setNegativeButton("Cancel", new EmailCancelClickListener(this))
            .setNeutralButton("Send", new EmailSendClickListener(this))
            .setTitle("Enter email address")
            .setOnCancelListener(new EmailCancelListener(this))
            .create();

        // The field is passed to the show listener rather than kept on the fragment.
        dlg.setOnShowListener(new EmailShowListener(this, dlg, emailField));

        return dlg;
    }

    public final String getEmail()
    {
        return email;
    }

    public final void setEmail(String email)
    {
        this.email = email;
    }
}
