/*
 * Forwards each view click to resetText on the EditNameDialogFragment given at construction, so
 * all the behaviour lives in that owner.
 */
package dialogs;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        this.owner.resetText();
    }

    public CancelClickListener(EditNameDialogFragment owner) {
        this.owner = owner;
    }

    public final EditNameDialogFragment owner;
}
