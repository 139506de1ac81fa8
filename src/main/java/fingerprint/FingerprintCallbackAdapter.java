/*
 * Forwards platform fingerprint authentication events to a FingerprintAuthCallback, mapping error,
 * help, success and failure one to one.
 */
package fingerprint;

import android.hardware.fingerprint.FingerprintManager;

import fingerprint.FingerprintCompat.FingerprintAuthCallback;
import fingerprint.FingerprintCompat.FingerprintManagerApi23;

final class FingerprintCallbackAdapter extends FingerprintManager.AuthenticationCallback {
   final FingerprintAuthCallback callback;

   FingerprintCallbackAdapter(FingerprintAuthCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void onAuthenticationError(int errMsgId, CharSequence errString) {
      callback.onError(errMsgId, errString);
   }

   @Override
   public final void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
      // The help id is dropped; only the text reaches the callback.
      callback.onHelp(helpString);
   }

   @Override
   public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
      FingerprintAuthCallback callback = this.callback;
      FingerprintManagerApi23.toCryptoResult(FingerprintManagerApi23.getCryptoObject(result));
      callback.onSucceeded();
   }

   @Override
   public final void onAuthenticationFailed() {
      // Failure here means a finger was read but not recognised; the attempt can go on, unlike an
      // error, which ends it.
      callback.onFailed();
   }
}
