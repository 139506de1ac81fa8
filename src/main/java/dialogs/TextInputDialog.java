/*
 * Prompts for one line of text in an EditText built in code, taking the title and action label
 * from the arguments that newInstance sets. pendingText has two uses: setText puts it into the
 * field when the dialog is built, after which it is cleared, and the action button's handler
 * writes the typed text back into it before notifyParent. The cancel button and cancel events
 * clear it, so getText returns null after either path. The action handler is attached on show so
 * that AlertDialog does not dismiss on its own.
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
 * Prompt user for text.
 *
 */
public class TextInputDialog extends ParentAwareDialogFragment {

    /**
     * Retrieves text from input field
     */
    public final String getText() {
        // Null after onCreateDialog has used the preset text and before the action button is
        // pressed.
        return this.pendingText;
    }

    /**
     * Sets text to be placed in input field upon creation
     */
    public final void setText(String text) {
        // Takes effect only before the dialog is created; later calls change only what getText
        // returns.
        this.pendingText = text;
    }

    /**
     * inputField comes from onCreateDialog, which runs before this, so it can be focused before
     * the window's soft input mode is set.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        this.inputField.requestFocus();

        Window w = this.getDialog().getWindow();
        w.setSoftInputMode(4);
        return v;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the typed text under "string", which onCreateDialog puts back into the new field.
        if (this.inputField.getText() != null) {
            outState.putString("string", this.inputField.getText().toString());
        }
    }

    /**
     * The argument keys must match those read in onCreateDialog.
     */
    public static TextInputDialog newInstance(String dialogTitle, String actionLabel) {
        TextInputDialog dialog = new TextInputDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", dialogTitle);
        bundle.putString("arg-action", actionLabel);
        dialog.setArguments(bundle);
        return dialog;
    }
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (this.getArguments() != null) {
            this.title = this.getArguments().getString("title");
            this.actionLabel = this.getArguments().getString("arg-action");
            // A null or empty label falls back to the literal "Save", which is also the value when
            // there are no arguments.
            if (StringUtils.isNullOrEmpty(this.actionLabel)) {
                this.actionLabel = "Save";
            }
        }

        // The field is recreated each time the dialog is built, so saved text has to be restored
        // into the new one at the end.
        this.inputField = new EditText(this.getActivity());
        if (this.pendingText != null) {
            this.inputField.setText(this.pendingText);
            this.pendingText = null;
        }

        final AlertDialog dialog = new AlertDialog.Builder(this.getActivity()).setView(this.inputField).setIcon(null).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TextInputDialog.this.pendingText = null;
            }
        }).setNeutralButton(this.actionLabel, new TextInputNoOpClickListener()).setTitle(this.title).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                TextInputDialog.this.pendingText = null;
            }
        }).create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // -3 is DialogInterface.BUTTON_NEUTRAL, the action button.
                Button b = dialog.getButton(-3);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A null Editable gives null; otherwise the raw text, possibly empty, is
                        // passed on without any validation.
                        TextInputDialog.this.pendingText = (TextInputDialog.this.inputField.getText() == null ? null : TextInputDialog.this.inputField.getText().toString());

                        TextInputDialog.this.notifyParent();
                    }
                });
            }
        });
        // Saved text is applied after the preset, so after recreation the user's typing replaces
        // the setText value.
        if (savedInstanceState != null) {
            this.inputField.setText(savedInstanceState.getString("string"));
        }
        return dialog;
    }

    private String actionLabel = "Save";

    private EditText inputField;

    private String pendingText;

    private String title = null;
}
