/*
 * Wraps the platform FingerprintManager so callers can start authentication and query hardware and
 * enrolment without their own API-level checks. Each public method first needs API 23 or newer,
 * then asks FingerprintManagerApi23 for a manager. On API 23 that manager comes straight from the
 * system, and on later levels only when the device declares the fingerprint feature. With no
 * manager, both queries return false and authenticate does nothing. Results come back through
 * FingerprintCallbackAdapter to the caller's listener.
 */
package fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import app.util3.AuthListener;


@Deprecated
public final class FingerprintCompat {
   private final Context context;

   public static final class FingerprintCryptoResult {
   }

   /**
    * Receivers implement all four events; FingerprintCallbackAdapter calls one of them for each
    * platform event.
    */
   public abstract static class FingerprintAuthCallback {
      public abstract void onError(int errMsgId, CharSequence errString);

      public abstract void onFailed();

      public abstract void onHelp(CharSequence helpString);

      public abstract void onSucceeded();
   }

   /**
    * These helpers take Object arguments and cast them to platform types, so an argument of the
    * wrong type fails with ClassCastException.
    */
   static final class FingerprintManagerApi23 {
      /**
       * Flags 0 and a null handler are passed, so the platform delivers callbacks on the main
       * thread.
       */
      static void authenticate(Object manager, Object crypto, CancellationSignal signal, Object callback) {
         ((FingerprintManager) manager).authenticate((FingerprintManager.CryptoObject) crypto, signal, 0, (FingerprintManager.AuthenticationCallback) callback, null);
      }

      static boolean hasEnrolled(Object manager) {
         return ((FingerprintManager) manager).hasEnrolledFingerprints();
      }

      static boolean isHardwareDetected(Object instance) {
         return ((FingerprintManager) instance).isHardwareDetected();
      }

      public static FingerprintManager getFingerprintManager(Context context) {
         // API 23 returns the service with no feature check; from 24 the fingerprint feature must
         // also be declared, else null is returned.
         if (Build.VERSION.SDK_INT == 23) {
            return context.getSystemService(FingerprintManager.class);
         }

         if (Build.VERSION.SDK_INT > 23 && context.getPackageManager().hasSystemFeature("android.hardware.fingerprint")) {
            return context.getSystemService(FingerprintManager.class);
         }

         return null;
      }

      /**
       * Returns null for a null crypto object or one holding no cipher, signature or MAC;
       * otherwise returns an empty result object.
       */
      public static FingerprintCryptoResult toCryptoResult(Object src) {
         FingerprintManager.CryptoObject obj = (FingerprintManager.CryptoObject) src;
         if (obj == null) {
            return null;
         } else {
            if (obj.getCipher() != null) {
               obj.getCipher();
               return new FingerprintCryptoResult();
            } else if (obj.getSignature() != null) {
               obj.getSignature();
               return new FingerprintCryptoResult();
            } else if (obj.getMac() != null) {
               obj.getMac();
               return new FingerprintCryptoResult();
            } else {
               return null;
            }
         }
      }

      static FingerprintManager.CryptoObject getCryptoObject(Object result) {
         return ((FingerprintManager.AuthenticationResult) result).getCryptoObject();
      }
   }

   private FingerprintCompat(Context context) {
      this.context = context;
   }

   public static FingerprintCompat create(Context context) {
      return new FingerprintCompat(context);
   }

   @Deprecated
   public final void authenticate(androidx.core.os.CancellationSignal cancel, AuthListener auth) {
      // The androidx signal is unwrapped to the platform CancellationSignal inside it, so
      // cancelling it stops the platform request.
      CancellationSignal signal = (CancellationSignal) cancel.getCancellationSignalObject();
      if (Build.VERSION.SDK_INT >= 23) {
         FingerprintManager manager = FingerprintManagerApi23.getFingerprintManager(context);
         if (manager != null) {
            // No crypto object is passed, so the authentication isn't tied to a key; below API 23
            // or without a manager the listener is never called.
            FingerprintManagerApi23.authenticate(manager, null, signal, new FingerprintCallbackAdapter(auth));
         }
      }
   }

   public final boolean isFingerprintEnrolled() {
      if (Build.VERSION.SDK_INT >= 23) {
         FingerprintManager manager = FingerprintManagerApi23.getFingerprintManager(context);
         return manager == null ? false : FingerprintManagerApi23.hasEnrolled(manager);
      }
      return false;
   }

   public final boolean isHardwareDetected() {
      if (Build.VERSION.SDK_INT >= 23) {
         FingerprintManager manager = FingerprintManagerApi23.getFingerprintManager(context);
         return manager == null ? false : FingerprintManagerApi23.isHardwareDetected(manager);
      }
      return false;
   }
}
