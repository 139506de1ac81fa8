/*
 * Builds a three-button prompt asking the user to rate the app, with placeholders in the title and
 * message filled in by ResourceUtils. Each button delegates to its own listener class, which holds
 * this fragment. The static show creates a new instance and shows it under a fixed tag.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.prilatix.R;

import app.util3.ResourceUtils;

/**
 * Rate app dialog.
 * This dialog asks the user whether to rate the app now, never or later.
 *
 */
public class RateAppDialogFragment extends LoggingFragment {

    public static void show(FragmentManager fm) {
        RateAppDialogFragment df = new RateAppDialogFragment();
        df.show(fm, TAG);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context c = this.getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle(ResourceUtils.replacePlaceholders(c, this.getString(R.string.rate_app)));
        builder.setMessage(ResourceUtils.replacePlaceholders(c, this.getString(R.string.rate_app_message)));
        // The yes answer sits on the negative button and later sits on the positive one; each
        // listener gets this fragment so it can reach the activity.
        builder.setNegativeButton(R.string.yes, new RateNowClickListener(this));
        builder.setNeutralButton(R.string.no, new RaterDismissListener(this));
        builder.setPositiveButton(R.string.Later, new RateLaterClickListener(this));
        return builder.create();
    }

    /**
     * Read by RateLaterClickListener.
     */
    public static final int DEFAULT_CODE = 0;

    /**
     * The tag is the lower-cased simple class name, "rateappdialogfragment".
     */
    private static final String TAG = RateAppDialogFragment.class.getSimpleName().toLowerCase();
}
