/*
 * Shows a login dialog with username and password fields. Its title comes from the "title"
 * argument and defaults to "Login". awaitingInput is set true whenever the dialog is built.
 * clearCredentials resets the state, markCredentialsEntered clears the flag, and the getters
 * expose the state to the caller. onCreateView focuses the username field and asks for the soft
 * keyboard.
 */
package com.prilatix.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.prilatix.R;
import app.text.StringUtils;

public class CredentialsInputDialog extends DFragment
{
    /**
     * Package-private so the listener classes and the static helpers can change it.
     */
    boolean awaitingInput;
    String enteredUsername;
    String enteredPassword;

    EditText usernameField;
    EditText passwordField;

    /** Clears any entered credentials. */
    static void clearCredentials(CredentialsInputDialog dialog)
    {
        // Also puts the dialog back into the waiting state, so isAwaitingInput returns true and
        // both getters return null.
        dialog.awaitingInput = true;
        dialog.enteredUsername = null;
        dialog.enteredPassword = null;
    }

    static boolean markCredentialsEntered(CredentialsInputDialog dialog)
    {
        // Only clears the flag and leaves the stored values untouched. It always returns false.
        dialog.awaitingInput = false;
        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        final View credentialsDialog = getActivity().getLayoutInflater().inflate(R.layout.credentials_dialog, null);

        usernameField = (EditText)credentialsDialog.findViewById(R.id.username);
        passwordField = (EditText)credentialsDialog.findViewById(R.id.password);

        // Falls back to "Login" when there are no arguments or when StringUtils.isEmpty reports
        // the title as empty.
        String titleText = (getArguments() != null) ? getArguments().getString("title") : null;
        if (StringUtils.isEmpty(titleText))
        {
            titleText = "Login";
        }

        // Reset every time the dialog is built, including when it is recreated.
        awaitingInput = true;

        AlertDialog dlg = new AlertDialog.Builder(getActivity())
            .setView(credentialsDialog)
            .setIcon(null)
            .setNegativeButton("Cancel", new CredentialsCancelClickListener(this))
            .setNeutralButton("Login", new CredentialsLoginClickListener(this))
            .setTitle(titleText)
            .setOnCancelListener(new CredentialsCancelListener(this))
            .create();

        dlg.setOnShowListener(new CredentialsShowListener(this, dlg));

        return dlg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        // DialogFragment builds the dialog before this point, so usernameField and getDialog() are
        // already set.
        final View v = super.onCreateView(inflater, container, savedInstanceState);

        usernameField.requestFocus();
        // SOFT_INPUT_STATE_VISIBLE shows the keyboard when the dialog window gains focus.
        this.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        if (usernameField.getText() != null)
        {
            // Only the username is saved, under the key "string". The password is not written to
            // the state.
            outState.putString("string", usernameField.getText().toString());
        }
    }

    public final boolean isAwaitingInput()
    {
        return awaitingInput;
    }

    public final String getEnteredUsername()
    {
        return enteredUsername;
    }

    public final String getEnteredPassword()
    {
        return enteredPassword;
    }
}
