/*
 * Shows a title, a message and a single Dismiss button. newInstance stores both texts as
 * arguments, so they are read again when the dialog is recreated. The dismiss and cancel listeners
 * receive this fragment.
 */
package com.prilatix.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

public class MessageBoxDialog extends DFragment {
    private String title;
    private String message;

    public static MessageBoxDialog newInstance(String title, String message) {
        MessageBoxDialog dlg = new MessageBoxDialog();

        Bundle args = new Bundle();
        args.putString("arg-title", title);
        args.putString("arg-message", message);

        dlg.setArguments(args);

        return dlg;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments, title and message stay null and the dialog shows neither.
        if (getArguments() != null) {
            title = getArguments().getString("arg-title");
            message = getArguments().getString("arg-message");
        }

        AlertDialog dlg = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setNeutralButton("Dismiss", new MessageBoxDismissClickListener(this))
                .setOnCancelListener(new MessageBoxCancelListener(this))
                .create();

        return dlg;
    }
}
