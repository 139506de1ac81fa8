/*
 * Dialog button listener that runs the stored Kotlin action on every click, whatever the button
 * index; with a null action the click does nothing.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final Function0 action;

    public DialogConfirmListener(Function0 action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface d, int i) {
        Function0 action = this.action;
        if (action != null) {
            action.invoke();
        }
    }
}
