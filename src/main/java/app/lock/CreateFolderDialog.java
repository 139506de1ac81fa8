/*
 * Asks for a folder name in an alert dialog holding one padded text field and passes the typed
 * text to the registered FolderNameListener when OK is pressed. Cancel only dismisses the dialog.
 * With no listener set, OK does nothing, and an empty field is passed on as an empty string.
 */
package app.lock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import app.util3.ViewUtils;

public class CreateFolderDialog extends DialogFragment {

    private FolderNameListener folderNameListener;
    private EditText folderNameInput;

    public interface FolderNameListener {
        void onFolderNamed(String folderName);
    }

    public void setFolderNameListener(FolderNameListener folderNameListener) {
        this.folderNameListener = folderNameListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle("Create Folder");

        FrameLayout container = new FrameLayout(getContext());

        // Padding of 16 dp top and bottom and 20 dp at the sides is converted to pixels for the
        // container.
        int py = ViewUtils.dpToPx(16.0F);
        int px = ViewUtils.dpToPx(20.0F);
        container.setPadding(px, py, px, py);

        folderNameInput = new EditText(getContext());
        container.addView(folderNameInput);

        builder.setView(container);

        // Cancel is a neutral button with no listener, so it just closes the dialog.
        return builder.setPositiveButton("OK", new CreateClickListener())
                .setNeutralButton("Cancel", null)
                .create();
    }

    private final class CreateClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the positive button reports a name, and only when a listener has been
            // registered.
            if (which == DialogInterface.BUTTON_POSITIVE &&
                    folderNameListener != null) {
                folderNameListener.onFolderNamed(folderNameInput.getText().toString());
            }
        }
    }
}
