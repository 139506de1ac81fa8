/*
 * A retained dialog fragment that shows a PinDialog, holds the activity's screen orientation fixed
 * while attached, and passes PIN results to an optional listener. onAttach records the activity's
 * requested orientation and requests a fixed one that matches the current rotation; onDetach puts
 * back the recorded value. onCreateDialog builds the PinDialog from the stored PIN, the
 * fingerprint flag and maxAttempts, and registers this fragment as its callback. onPinResult and
 * onCancel both report to the same listener field.
 */
package app.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.prilatix.PcMonitorApp;
import com.prilatix.preferences.SecureSettings;

import dialogs.PinDialog;

public class LockScreenFragment extends DialogFragment implements PinDialog.PinResultCallback {
    private PinDialog lockDialog;
    private PinDialog.PinResultCallback listener;
    /**
     * Read only in onCreateDialog, so any change must come before the dialog is built. It defaults
     * to 3 and clearMaxAttempts sets it to -1.
     */
    private int maxAttempts;
    /**
     * -100 is a sentinel for "nothing recorded yet"; onDetach turns it into -1 instead of
     * requesting it.
     */
    private int savedOrientation;


    public LockScreenFragment() {
        maxAttempts = 3;
        listener = null;
        savedOrientation = -100;
        lockDialog = null;
    }

    public final void clearMaxAttempts() {
        maxAttempts = -1;
    }

    public final void setListener(PinDialog.PinResultCallback listener) {
        this.listener = listener;
    }


    /**
     * Called back by the PinDialog. With no listener set, the result is silently dropped.
     */
    public final void onPinResult(final boolean unlocked, final boolean cancelled) {
        final PinDialog.PinResultCallback listener = this.listener;
        if (listener != null) {
            listener.onPinResult(unlocked, cancelled);
        }
    }

    // Locks the activity to its current orientation while the dialog is attached.
    @SuppressLint({"WrongConstant"})
    public final void onAttach(final Context context) {
        super.onAttach(context);
        FirebaseCrashlytics.getInstance().log(LockScreenFragment.class.getSimpleName() + " onAttach");
        final Activity activity = (Activity)context;
        this.savedOrientation = activity.getRequestedOrientation();
        final int orientation = this.getResources().getConfiguration().orientation;
        // "window" is the WINDOW_SERVICE name; getOrientation returns the display rotation as a
        // Surface.ROTATION_* value.
        final int displayOrientation = ((WindowManager)context.getSystemService("window")).getDefaultDisplay().getOrientation();
        // Example: a portrait configuration (1) on a display rotated 180° (2) requests reverse
        // portrait (9); otherwise portrait (1). A landscape configuration rotated 270° (3)
        // requests reverse landscape (8); otherwise landscape (0).
        if (orientation == 1) {
            if (displayOrientation == 2) {
                activity.setRequestedOrientation(9);
            }
            else {
                activity.setRequestedOrientation(1);
            }
        }
        else if (displayOrientation == 3) {
            activity.setRequestedOrientation(8);
        }
        else {
            activity.setRequestedOrientation(0);
        }
    }

    /**
     * Dismissing the dialog without a PIN result is reported as not unlocked and cancelled.
     */
    public final void onCancel(final DialogInterface dialogInterface) {
        final PinDialog.PinResultCallback listener = this.listener;
        if (listener != null) {
            listener.onPinResult(false, true);
        }
    }

    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Keeps this instance and its fields across activity recreation, so onAttach and onDetach
        // run again for each new activity.
        this.setRetainInstance(true);
    }

    // Restores the orientation saved in onAttach.
    @SuppressLint({"WrongConstant"})
    public final void onDetach() {
        FirebaseCrashlytics.getInstance().log(LockScreenFragment.class.getSimpleName() + " onDetach");
        // Read before super.onDetach, while the fragment still has its activity.
        final Activity activity = this.getActivity();
        final int savedOrientation = this.savedOrientation;
        int requestedOrientation;
        // With no recorded value, -1 (unspecified) hands orientation back to the system.
        if (savedOrientation == -100) {
            requestedOrientation = -1;
        }
        else {
            requestedOrientation = this.savedOrientation;
        }
        activity.setRequestedOrientation(requestedOrientation);
        super.onDetach();
    }

    public final void onStart() {
        super.onStart();
        FirebaseCrashlytics.getInstance().log(LockScreenFragment.class.getSimpleName() + " onStart");
        // Still null if onStart runs before onCreateDialog has built the dialog.
        final PinDialog lockDialog = this.lockDialog;
        if (lockDialog != null) {
            lockDialog.refreshFingerprintState();
            FirebaseCrashlytics.getInstance().log(LockScreenFragment.class.getSimpleName() + " onStartInit called");
        }
    }

    public final Dialog onCreateDialog(final Bundle bundle) {
        FirebaseCrashlytics.getInstance().log(LockScreenFragment.class.getSimpleName() + " onCreateDialog called");
        final SecureSettings preferences = PcMonitorApp.getPreferences();
        this.lockDialog = new PinDialog(this.getActivity());
        this.lockDialog.setMaxTries(this.maxAttempts);
        // An unset PIN comes through as "" and an unset fingerprint flag as false. Passing this
        // routes the dialog's results to onPinResult.
        this.lockDialog.startPinCheck(preferences.preferences.getString("pin", ""), preferences.preferences.getBoolean("use_fingerprint", false), this);
        return this.lockDialog;
    }
}
