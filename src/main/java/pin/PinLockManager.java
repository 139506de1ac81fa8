/*
 * Gates an activity behind a PIN prompt, shown as a LockScreenFragment for AppCompat hosts and as
 * a PinDialog otherwise. The constructor restores saved state and decides whether a PIN is needed.
 * showPinEntry then shows the prompt or reattaches to one already open. One shared callback clears
 * the requirement on success, and on failure finishes the activity with result 1531.
 * onActivityResult passes a 1531 result from a child activity up by finishing this one with the
 * same code.
 */
package pin;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.lock.LockScreenFragment;
import com.prilatix.PcMonitorApp;
import com.prilatix.preferences.SecureSettings;
import dialogs.PinDialog;
import security.PinUnlockHandler;

public final class PinLockManager
{
    private Activity activity;
    private LockScreenFragment pinEntryDialog;
    private boolean showingPin;
    protected boolean pinRequired = true;
    protected boolean firstCall;
    PinDialog.PinResultCallback dialogCallback;
    private PinDialog pinDialog;

    public PinLockManager(Activity host, Bundle savedState) {
        this.firstCall = true;
this.dialogCallback = new PinDialog.PinResultCallback() {
    @Override
    public final void onPinResult(boolean unlocked, boolean byFingerprint) {
        showingPin = false;
        if(unlocked) {
            pinRequired = false;
            if(activity instanceof PinLockListener) {
                ((PinLockListener) activity).onPinUnlocked();
            }
            if(activity instanceof PinUnlockHandler) {
                ((PinUnlockHandler) activity).onPinAccepted();
            }
        } else {
            activity.setResult(1531);
            activity.finish();
        }
    }
};
this.showingPin = false;
this.activity = host;
if(savedState != null) {
    this.showingPin = savedState.getBoolean("SHOWING_PIN", false);
    // FIRST_CALL is saved as false once construction ends. So the same-package exemption below
    // applies only when the activity is first created, not after a restore.
    this.firstCall = savedState.getBoolean("FIRST_CALL", true);
}

// no PIN when started for a result by this app itself
if(!this.pinRequired || this.firstCall && host.getCallingActivity() != null && host.getCallingActivity().getPackageName().equals(host.getPackageName())) {
    this.pinRequired = false;
}

this.firstCall = false;
    }

    public final void attach(Activity host) {
        this.activity = host;
        this.pinRequired = false;
    }

    public final void dismissPin() {
        // Re-arms the requirement so the next showPinEntry prompts again.
        this.pinRequired = true;
        if(this.pinDialog != null) {
            this.pinDialog.dismiss();
            this.pinDialog = null;
        }

    }

    public final void onSaveInstanceState(Bundle outState) {
        // Saved as true only while a LockScreenFragment is held, so a PinDialog prompt is not
        // restored as showing.
        outState.putBoolean("SHOWING_PIN", this.pinEntryDialog != null && this.showingPin);
        outState.putBoolean("FIRST_CALL", this.firstCall);
    }

    public final void cancelPin() {
        this.activity.setResult(0);
    }

    public final void showPinEntry() {
        boolean showing = this.showingPin;
        PinDialog.PinResultCallback callback = this.dialogCallback;
        // After a restore, the fragment manager already holds the prompt under the
        // "pinEntryDialog" tag, so only the callback is reattached instead of showing a second
        // prompt. Non-AppCompat hosts have no such fragment and get a fresh PinDialog.
        if(showing) {
            Activity current = this.activity;
            if(!(current instanceof AppCompatActivity)) {
                this.showFingerprintPin(current);
                return;
            }

            this.pinEntryDialog = (LockScreenFragment)((AppCompatActivity) current).getSupportFragmentManager().findFragmentByTag("pinEntryDialog");
            if(this.pinEntryDialog != null) {
                this.pinEntryDialog.setListener(callback);
            }
        } else if(this.shouldShowPin()) {
            this.showingPin = true;
            Activity current = this.activity;
            if(current instanceof PinLockListener) {
                ((PinLockListener) current).onPinRequested();
            }

            current = this.activity;
            if(current instanceof AppCompatActivity) {
                FragmentActivity fragmentActivity = (AppCompatActivity) current;
                this.pinEntryDialog = new LockScreenFragment();
                this.pinEntryDialog.setListener(callback);
                this.pinEntryDialog.show(fragmentActivity.getSupportFragmentManager(), "pinEntryDialog");
            } else {
                this.showFingerprintPin(current);
            }
        }

    }

    static void finishUnlocked(PinLockManager manager) {
        manager.activity.setResult(1531);
        manager.activity.finish();
    }

    private void showFingerprintPin(Activity host) {
        SecureSettings preferences = PcMonitorApp.getPreferences();
        this.pinDialog = new PinDialog(host);
        // Hands the dialog the stored "pin" value, the "use_fingerprint" preference (false when
        // unset) and the shared callback.
        this.pinDialog.startPinCheck(preferences.preferences.getString("pin", ""), preferences.preferences.getBoolean("use_fingerprint", false), this.dialogCallback);
        this.pinDialog.show();
    }

    public final void onActivityResult(int resultCode) {
        // Any result other than 1531 clears the requirement, so returning from a child activity
        // does not prompt again.
        if(resultCode == 1531) {
            this.activity.setResult(1531);
            this.activity.finish();
        } else {
            this.pinRequired = false;
        }

    }

    public final boolean shouldShowPin() {
        // Both conditions must hold. The pinOnStart preference defaults to false, so no prompt
        // appears until it is set, whatever the requirement flag says.
        return this.pinRequired && PcMonitorApp.getPreferences().preferences.getBoolean("pinOnStart", false);
    }
}
