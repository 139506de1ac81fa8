package dialogs;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Handles the Yes choice: opens the app's store page, then makes the rating prompt never show
 * again, like the No choice, and closes the dialog.
 */
public final class RateNowClickListener implements DialogInterface.OnClickListener {
    public final RateAppDialogFragment fragment;

    public RateNowClickListener(RateAppDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String packageName = fragment.getActivity().getPackageName();
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // No store app on the device: nothing to open.
        }
        // Mode 0 is Context.MODE_PRIVATE, the same "apprater" file as the other choices.
        SharedPreferences.Editor edit = fragment.getActivity().getSharedPreferences("apprater", 0).edit();
        if (edit != null) {
            edit.putBoolean("dontshowagain", true);
            edit.apply();
        }
        dialog.dismiss();
    }
}
