/*
 * Handles a rate-app dialog button by storing a flag that the prompt should not appear again, then
 * closing the dialog.
 */
package dialogs;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class RaterDismissListener implements DialogInterface.OnClickListener {
    public final RateAppDialogFragment fragment;

    public RaterDismissListener(RateAppDialogFragment rateAppDialogFragment) {
        this.fragment = rateAppDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Mode 0 is private; the flag lives in the apprater preferences file, and apply writes it
        // asynchronously.
        SharedPreferences.Editor edit = this.fragment.getActivity().getSharedPreferences("apprater", 0).edit();
        if (edit != null) {
            edit.putBoolean("dontshowagain", true);
            edit.apply();
        }
        dialog.dismiss();
    }
}
