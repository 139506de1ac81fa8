package dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

final class SaveButtonShowListener implements DialogInterface.OnShowListener {
    final AlertDialog builder;
    final EditText queryNameInput;
    final SaveQueryDialogFragment fragment;

    SaveButtonShowListener(SaveQueryDialogFragment saveQueryDialogFragment, AlertDialog alertDialog, EditText editText) {
        this.builder = alertDialog;
        this.queryNameInput = editText;
        this.fragment = saveQueryDialogFragment;
    }

    // Replaces the neutral button's listener so the dialog stays open when the name is empty
    @Override
    public final void onShow(DialogInterface dialog) {
        // -3 is DialogInterface.BUTTON_NEUTRAL. A View listener set after show replaces the
        // dialog's auto-dismissing handler.
        this.builder.getButton(-3).setOnClickListener(new SaveClickListener(this));
    }
}
