/*
 * Creates daemon threads named CurlServiceConnection-Cleaner, so these threads never keep the JVM
 * running once all non-daemon threads have ended.
 */
package app.di;

import com.prilatix.network.CurlServiceConnection;

import java.util.concurrent.ThreadFactory;

public final class CurlThreadFactory implements ThreadFactory {
   @Override
   public final Thread newThread(Runnable runnable) {
      CurlServiceConnection.Companion companion = CurlServiceConnection.companion;
      Thread thread = new Thread(runnable, "CurlServiceConnection-Cleaner");
      thread.setDaemon(true);
      return thread;
   }
}
