package app.util3;

import android.app.KeyguardManager;
import android.content.Context;

import androidx.core.os.CancellationSignal;

import dialogs.PinDialog;
import fingerprint.FingerprintCompat;

/**
 * Listens for a fingerprint while the PIN screen shows, and tells the PIN dialog how each try
 * went.
 */
public final class AuthListener extends FingerprintCompat.FingerprintAuthCallback {
    /** The platform's error codes that this listener tells apart. */
    private static final int ERROR_CANCELED = 5;
    private static final int ERROR_LOCKOUT = 7;
    private static final int ERROR_LOCKOUT_PERMANENT = 9;

    /** FAILED: not recognised; HELP and ERROR carry the platform's text; EXCEPTION: locked out. */
    public enum Result {
        FAILED, HELP, ERROR, CANCELLED, EXCEPTION
    }

    private final Context context;
    private final FingerprintCompat fingerprint;
    private PinDialog callback;
    private CancellationSignal cancellationSignal;

    private AuthListener(Context context) {
        this.context = context;
        this.fingerprint = FingerprintCompat.create(context);
    }

    public static AuthListener create(Context context) {
        return new AuthListener(context);
    }

    public static AuthListener getInstance(Context context) {
        return new AuthListener(context);
    }

    public void setCallback(PinDialog callback) {
        this.callback = callback;
    }

    public boolean isHardwareDetected() {
        return fingerprint.isHardwareDetected();
    }

    public boolean hasEnrolledFingerprints() {
        return fingerprint.isFingerprintEnrolled();
    }

    public boolean isKeyguardSecure() {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isKeyguardSecure();
    }

    /** A fingerprint can be asked for: the sensor exists, one is enrolled, the lock screen is secure. */
    public boolean isReady() {
        return isHardwareDetected() && hasEnrolledFingerprints() && isKeyguardSecure();
    }

    public boolean isAvailable() {
        return isReady();
    }

    public void startListening() {
        if (!isReady() || cancellationSignal != null) {
            return;
        }
        cancellationSignal = new CancellationSignal();
        fingerprint.authenticate(cancellationSignal, this);
    }

    /** Ends the listening; the platform answers with a cancel, which reaches the dialog. */
    public void stopListening() {
        if (cancellationSignal != null) {
            CancellationSignal signal = cancellationSignal;
            cancellationSignal = null;
            signal.cancel();
        }
    }

    @Override
    public void onError(int errMsgId, CharSequence errString) {
        cancellationSignal = null;
        String message = errString == null ? null : errString.toString();
        if (errMsgId == ERROR_CANCELED) {
            report(Result.CANCELLED, message);
        } else if (errMsgId == ERROR_LOCKOUT || errMsgId == ERROR_LOCKOUT_PERMANENT) {
            report(Result.EXCEPTION, message);
        } else {
            report(Result.ERROR, message);
        }
    }

    @Override
    public void onFailed() {
        report(Result.FAILED, null);
    }

    @Override
    public void onHelp(CharSequence helpString) {
        report(Result.HELP, helpString == null ? null : helpString.toString());
    }

    @Override
    public void onSucceeded() {
        cancellationSignal = null;
        if (callback != null) {
            callback.onFingerprintSucceeded();
        }
    }

    private void report(Result result, String message) {
        if (callback != null) {
            callback.onFingerprintResult(result, message);
        }
    }
}
