/*
 * Connects a future to a b_2 callback and reads results from finished futures. Method a wraps the
 * future and callback in an a_2 runnable and passes that runnable, with the executor, to the
 * future's own a method. When the runnable runs, it gets the outcome through b and calls onSuccess
 * or a(Throwable). Method b reads a future that is already done, calling get again after each
 * interrupt and restoring the thread's interrupt flag before it returns.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import qd.h_2;
import qd.p_2;

public final class c_2 extends d_2 {
  public static <V> void a(e_2<V> future, b_2<? super V> callback, Executor executor) {
    a_2<V> callbackRunnable = new a_2<>(future, (b_2) callback);
    future.a(callbackRunnable, executor);
  }

  /**
   * The future must already be done, or IllegalStateException is thrown. An ExecutionException
   * from get reaches the caller unchanged.
   */
  public static <V> V b(Future<V> future) throws ExecutionException {
    if (!future.isDone()) {
      throw new IllegalStateException(p_2.a("Future was expected to be done: %s", future));
    } else {
      boolean interrupted = false;
      try {
        do {
          try {
            return future.get();
          } catch (InterruptedException e) {
            // Keep waiting; the interrupt is restored once the result is available.
            interrupted = true;
          }
        } while (true);
      } finally {
        // The interrupt is restored in finally, so the flag is kept whether get returned or threw.
        if (interrupted) {
          Thread.currentThread().interrupt();
        }
      }
    }
  }

  private static final class a_2<V> implements Runnable {
    final Future<V> u;
    final b_2<? super V> v;

    a_2(e_2 future, b_2 callback) {
      this.u = future;
      this.v = callback;
    }

    public final void run() {
      Future<V> localFuture = this.u;
      // For vd.a_2 futures, vd.b_2.a is checked first, and a non-null result is reported as the
      // failure without calling get.
      Throwable failure = (localFuture instanceof vd.a_2) ? vd.b_2.a((vd.a_2) localFuture) : null;
      if (failure != null) {
        this.v.a(failure);
        return;
      }
      try {
        // The value is discarded because onSuccess takes none. ExecutionException is unwrapped to
        // its cause, and any other throwable, such as a CancellationException, goes straight to
        // a(Throwable).
        c_2.b(this.u);
      } catch (ExecutionException exception) {
        v.a(exception.getCause());
        return;
      } catch (Throwable error) {
        v.a(error);
        return;
      }
      // onSuccess runs outside the try, so an exception it throws is not passed back to
      // a(Throwable).
      v.onSuccess();
    }

    public final String toString() {
      h_2.a_2 helper = h_2.a(this);
      helper.b(v);
      return helper.toString();
    }
  }
}
