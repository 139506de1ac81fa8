/*
 * Builds a dialog that asks for a query name and exposes the result through getQueryName once
 * saved.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.prilatix.R;

public class SaveQueryDialogFragment extends ParentAwareDialogFragment {
    /**
     * Set by the save click to the untrimmed input and reset to null on cancel or the negative
     * button, so null means no name was chosen.
     */
    String queryName;

    public final String getQueryName() {
        return this.queryName;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ViewGroup container = new LinearLayout(getActivity());
        EditText queryNameInput = new EditText(getActivity());
        queryNameInput.setHint(R.string.query_name);
        container.addView(queryNameInput);
        // The layout params exist only after addView, which makes them LinearLayout params; the
        // margins are in pixels.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) queryNameInput.getLayoutParams();
        layoutParams.weight = 1.0f;
        layoutParams.leftMargin = 10;
        layoutParams.rightMargin = 10;

        final AlertDialog builder = new AlertDialog.Builder(getActivity()).setView(container).setIcon(null).setTitle(R.string.save_query).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                SaveQueryDialogFragment.this.queryName = null;
            }
        }).setNeutralButton(R.string.save, new NoOpClickListener()).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialog) {
                SaveQueryDialogFragment.this.queryName = null;
            }
        }).create();

        // Takes the created dialog because its buttons can only be fetched once it is shown.
        builder.setOnShowListener(new SaveButtonShowListener(this, builder, queryNameInput));

        return builder;
    }
}
