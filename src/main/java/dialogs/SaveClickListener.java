/*
 * Validates the query name when the save button is pressed and hands it to the fragment, keeping
 * the dialog open on a blank name.
 */
package dialogs;

import android.view.View;
import android.widget.EditText;

import com.prilatix.R;

final class SaveClickListener implements View.OnClickListener {
    final SaveButtonShowListener showListener;

    SaveClickListener(SaveButtonShowListener saveButtonShowListener) {
        this.showListener = saveButtonShowListener;
    }

    @Override
    public final void onClick(View view) {
        SaveQueryDialogFragment saveQueryDialogFragment = this.showListener.fragment;
        EditText editText = this.showListener.queryNameInput;
        // Whitespace-only input counts as blank; the hint turns into a red mandatory message and
        // nothing is saved.
        if (editText.getText() == null || editText.getText().toString().trim().length() == 0) {
            editText.setHint(R.string.QueryNameMandatory);
            editText.setHintTextColor(-65536);
            return;
        }
        saveQueryDialogFragment.queryName = editText.getText().toString();
        saveQueryDialogFragment.notifyParent();
    }
}
