package com.prilatix.helper;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat.AuthenticationResult;
import androidx.core.os.CancellationSignal;
import android.util.Log;

import app.util3.AuthListener;

/**
 * Wraps fingerprint authentication and reports results to the listener given to setListener.
 */
public class FingerprintHelper extends FingerprintManagerCompat.AuthenticationCallback {
	
	private FingerprintManagerCompat fingerprintManager;
	private KeyguardManager keyguardManager;
	private FingerprintListener listener;
	private CancellationSignal cancellationSignal;
	private boolean cancelled;

	/**
	 * Create and return a new instance
	 */
	public static FingerprintHelper create(Context context) {
		return new FingerprintHelper(FingerprintManagerCompat.from(context),
				(KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE));
	}
	
	/**
	 * Constructor.  Use create() to create a new instance.
	 */
	private FingerprintHelper(FingerprintManagerCompat fingerprintManager, KeyguardManager keyguardManager) {
		this.fingerprintManager = fingerprintManager;
		this.keyguardManager = keyguardManager;
	}
	
	/**
	 * Checks to see if the keyguard is secure.
	 * @return true if the keyguard is secure
	 */
	private boolean isKeyguardSecure() {
		boolean keyguardSecure = false;
		try {
			keyguardSecure = keyguardManager.isKeyguardSecure();
		} catch (Exception e) {
			// If the check throws, treat the keyguard as not secure
			Log.e(FingerprintHelper.class.getSimpleName(), "Could not determine if keyguard is secure " + e.toString());
			keyguardSecure = false;
		}
		return keyguardSecure;
	}
	
	/**
	 * Check if fingerprint use is available.
	 * 
	 * @return true if fingerprint unlock is available
	 */
	public final boolean isFingerprintAvailable() {
		// Require API version Jellybean (16)
		boolean valid = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
		if (valid)
			valid = isKeyguardSecure();
		return valid;
	}
	
	/**
	 * Sets the fingerprint state listener
	 * @param listener the callback listener or null to remove
	 */
	public final void setListener(FingerprintListener listener) {
		this.listener = listener;
	}
	
	/**
	 * @see FingerprintManagerCompat#isHardwareDetected()
	 */
	public final boolean isHardwareDetected() {
		// A missing manager counts as no hardware.
		return fingerprintManager != null && fingerprintManager.isHardwareDetected();
	}
	
	/**
	 * @see FingerprintManagerCompat#hasEnrolledFingerprints()
	 */
	public final boolean hasEnrolledFingerprints() {
		return fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
	}
	
	/**
	 * Returns true if the hardware is ready to listen for a fingerprint.
	 */
	public final boolean isReady() {
		// All three must hold. The API level and keyguard checks run first.
		return isFingerprintAvailable() && isHardwareDetected() && hasEnrolledFingerprints();
	}
	
	/**
	 * Start fingerprint detection.
	 */
	public final boolean startAuthentication() {
		boolean started = false;
		// When not ready, it returns false and the listener is not called.
		if (isReady()) {
			// A cancelled signal stays cancelled, so each start needs a fresh one.
			cancellationSignal = new CancellationSignal();
			cancelled = false;
			// No crypto object and flags 0. Results arrive on this object's callbacks.
			fingerprintManager.authenticate(null, 0, cancellationSignal, this, null);
			started = true;
		}
		return started;
	}
	
	/**
	 * Stop fingerprint detection
	 */
	public final void cancelAuthentication() {
		// Calling this before starting, or a second time, does nothing.
		if (cancellationSignal != null) {
			// The flag is set before cancel() so that the error callback the cancel triggers is
			// not passed to the listener.
			cancelled = true;
			cancellationSignal.cancel();
			cancellationSignal = null;
		}
	}
	
	@Override
	public void onAuthenticationError(int errMsgId, CharSequence errString) {
		// Only errors are suppressed after a cancel. Help, failed and succeeded are still
		// forwarded.
		if (!cancelled && listener != null)
			listener.onStateChanged(AuthListener.Result.ERROR, errString == null ? null : errString.toString());
	}
	
	@Override
	public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
		if (listener != null)
			listener.onStateChanged(AuthListener.Result.HELP, helpString == null ? null : helpString.toString());
	}

	@Override
	public void onAuthenticationFailed() {
		if (listener != null)
			listener.onStateChanged(AuthListener.Result.FAILED, null);
	}

	@Override
	public void onAuthenticationSucceeded(AuthenticationResult result) {
		if (listener != null)
			listener.onAuthenticated();
	}

}
