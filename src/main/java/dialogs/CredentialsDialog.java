/*
 * Collects a username and password in an alert dialog and hands itself to the opening fragment
 * through notifyParent once a non-empty username is entered. onCreateDialog inflates the layout,
 * marks the result as cancelled up front, and routes both the cancel button and cancel events to
 * the static cancel helper, which clears both values. The login button's real handler is attached
 * in a show listener, so a failed check leaves the dialog open. The getters expose the result that
 * the parent receives through notifyParent.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.prilatix.R;

import app.text.StringUtils;

/**
 * Prompts the user for a username and password.
 *
 */
public class CredentialsDialog extends ParentAwareDialogFragment {

    /**
     * Did the user press cancel?
     */
    public final boolean isCancelled() {
        return this.cancelled;
    }

    /**
     * Null until a login click with a non-empty username, and null again after any cancel.
     */
    public final String getUsername() {
        return this.username;
    }

    /**
     * Set only when the username check passes; it may be an empty string because the password is
     * not checked.
     */
    public final String getPassword() {
        return this.password;
    }

    /**
     * usernameField is set in onCreateDialog, which the dialog fragment runs before this, so it
     * can be focused here before the window's soft input mode is set for typing.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        this.usernameField.requestFocus();

        Window w = this.getDialog().getWindow();
        w.setSoftInputMode(4);
        return v;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the typed username in the saved state under "string", next to the parent record
        // that the superclass writes.
        if (this.usernameField.getText() != null) {
            outState.putString("string", this.usernameField.getText().toString());
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no root because AlertDialog places the view in its own container.
        LayoutInflater i = this.getActivity().getLayoutInflater();
        View layout = i.inflate(R.layout.credentials_dialog, null);
        this.usernameField = (EditText) layout.findViewById(R.id.username);
        this.passwordField = (EditText) layout.findViewById(R.id.password);

        // The title falls back to the login string when there are no arguments or the "title"
        // argument is null or empty.
        String title = null;
        if (this.getArguments() != null) {
            title = this.getArguments().getString("title");
        }
        if (StringUtils.isNullOrEmpty(title)) {
            title = this.getString(R.string.login);
        }

        // Starts out cancelled so that any close other than a successful login reports a cancel;
        // only the login handler clears it.
        this.cancelled = true;
        final AlertDialog dialog = new AlertDialog.Builder(this.getActivity())
                .setView(layout)
                .setIcon(null)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cancel button and cancel events share one reset path.
                        CredentialsDialog.cancel(CredentialsDialog.this);
                    }
                }).setNeutralButton(R.string.login, new CredentialsNoOpClickListener()).setTitle(title).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        CredentialsDialog.cancel(CredentialsDialog.this);
                    }
                }).create();
        // The builder gives the login button a no-op listener because AlertDialog dismisses after
        // its own button handler runs; replacing the button's click listener once it exists lets
        // validation keep the dialog open.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // -3 is DialogInterface.BUTTON_NEUTRAL, the login button set above.
                Button b = dialog.getButton(-3);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The username is read first; on empty input the hint turns red with the
                        // mandatory message, username is reset to null, and the dialog stays open
                        // without notifying.
                        CredentialsDialog.this.username = CredentialsDialog.this.usernameField.getText().toString();
                        if (StringUtils.isNullOrEmpty(CredentialsDialog.this.username)) {
                            CredentialsDialog.this.usernameField.setHint(R.string.UsernameIsMandatory);
                            CredentialsDialog.this.usernameField.setHintTextColor(0xFFFF0000);
                            CredentialsDialog.this.username = null;
                            return;
                        }
                        // The password is taken as typed; cancelled is cleared before notifyParent
                        // so the parent sees a success, and notifyParent then dismisses the
                        // dialog.
                        CredentialsDialog.this.password = CredentialsDialog.this.passwordField.getText().toString();
                        CredentialsDialog.this.cancelled = false;
                        CredentialsDialog.this.notifyParent();
                    }
                });
            }
        });
        return dialog;
    }

    /**
     * Marks the dialog cancelled and drops both values, so nothing typed in an earlier attempt can
     * be read after a cancel.
     */
    static void cancel(CredentialsDialog dialog) {
        dialog.cancelled = true;
        dialog.username = null;
        dialog.password = null;
    }

    private boolean cancelled;

    private EditText passwordField;

    private String password;

    private String username;

    private EditText usernameField;
}
