/*
 * Forwards each view click to confirm on the EditNameDialogFragment given at construction, so the
 * confirm logic stays in that owner.
 */
package dialogs;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        this.owner.confirm();
    }

    public ConfirmClickListener(EditNameDialogFragment owner) {
        this.owner = owner;
    }

    public final EditNameDialogFragment owner;
}
