/*
 * Handles the later answer of the rate prompt by resetting the stored launch count in the
 * "apprater" preferences and dismissing the dialog.
 */
package dialogs;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class RateLaterClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultCode = RateAppDialogFragment.DEFAULT_CODE;
        // Needs the owner to be attached to an activity to reach its preferences.
        SharedPreferences prefs = owner.getActivity().getSharedPreferences("apprater", 0);
        SharedPreferences.Editor editor = prefs.edit();
        if (editor != null) {
            // Writing 0 restarts the launch counter, and apply saves without blocking the click.
            editor.putLong("launch_count", 0);
            editor.apply();
        }
        dialog.dismiss();
    }

    public RateLaterClickListener(RateAppDialogFragment owner) {
        this.owner = owner;
    }

    public final RateAppDialogFragment owner;
}
