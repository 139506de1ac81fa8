package app.ui.callbacks;

import android.content.DialogInterface;

import functions.Action;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final Action action;

    public DialogConfirmListener(Action action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface d, int i) {
        Action action = this.action;
        if (action != null) {
            action.invoke();
        }
    }
}
