package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.prilatix.R;

import app.util3.ResourceUtils;

/**
 * The query limit dialog informs the user that the query result was limited to a number of records.
 *
 */
public class QueryLimitDialog extends ParentAwareDialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments recordLimit stays 0, and the plural message is built for 0.
        if (this.getArguments() != null) {
            this.recordLimit = this.getArguments().getInt("limit");
        }

        return new AlertDialog.Builder(this.getActivity())
                .setTitle(R.string.SQLQuery)
                .setMessage(ResourceUtils.getQuantityString(this.getActivity(), R.plurals.query_result_limited_records, this.recordLimit))
                .setNeutralButton(R.string.dismiss, new DismissListener())
                .setOnCancelListener(new CancelListener())
                .create();
    }

    private int recordLimit;
}
