/*
 * Runs AsyncTasks on one SerialExecutor that is created on first use and then shared by every
 * caller.
 */
package app.remote;

import android.os.AsyncTask;

import app.concurrent.SerialExecutor;

public final class TaskExecutor {
  private static SerialExecutor executor;
  private static final Object lock = new Object();

  public static <T> void  execute(AsyncTask<T, ?, ?> task, T... params) {
    synchronized (lock) {
      // The lock stops two first calls from each creating a separate executor, which would break
      // the one-at-a-time order.
      if (executor == null) {
        executor = new SerialExecutor();
      }
    }

    // Tasks run in order on the shared serial executor.
    task.executeOnExecutor(executor, params);
  }
}
