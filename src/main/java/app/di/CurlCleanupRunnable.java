/*
 * Each run calls CurlServiceConnection.processReferenceQueue and does nothing else.
 */
package app.di;

import com.prilatix.network.CurlServiceConnection;

public final class CurlCleanupRunnable implements Runnable {
   @Override
   public final void run() {
      CurlServiceConnection.processReferenceQueue();
   }
}
