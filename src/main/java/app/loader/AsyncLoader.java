/*
 * Runs a subclass's loadInBackground on a thread pool and hands the result to a registered
 * listener. Two volatile slots hold the task to run (loadTask) and a task still being cancelled
 * (cancelTask); a pending load starts only while no cancellation is outstanding. When a task
 * finishes or is cancelled, it compares itself with these slots, so a stale task delivers nothing
 * and a finished cancellation frees the way for the pending load. Each task counts down its own
 * latch when it ends.
 */
package app.loader;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.os.OperationCanceledException;

import java.io.PrintWriter;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

public abstract class AsyncLoader<D>
		extends Loader<D> {

	public AsyncLoader(Context context) {
		super();
		started = false;
		abandoned = false;
		reset = true;
		contentChanged = false;
		// Only the application context is kept, never the passed context itself.
		this.context = context.getApplicationContext();
		Executor executor = ModernAsyncTask.THREAD_POOL_EXECUTOR;
		this.executor = executor;
	}

	@Override
	@Deprecated
	public final void dump(String prefix, PrintWriter writer) {
		writer.print(prefix);
		writer.print("mId=");
		writer.print(id);
		writer.print(" mListener=");
		writer.println(listener);
		if (started || contentChanged) {
			writer.print(prefix);
			writer.print("mStarted=");
			writer.print(started);
			writer.print(" mContentChanged=");
			writer.print(contentChanged);
			writer.print(" mProcessingChange=");
			writer.println(false);
		}
		if (abandoned || reset) {
			writer.print(prefix);
			writer.print("mAbandoned=");
			writer.print(abandoned);
			writer.print(" mReset=");
			writer.println(reset);
		}
		// tasks never wait, so the waiting flag is always false
		if (loadTask != null) {
			writer.print(prefix);
			writer.print("mTask=");
			writer.print(loadTask);
			writer.print(" waiting=");
			writer.println(false);
		}
		if (cancelTask != null) {
			writer.print(prefix);
			writer.print("mCancellingTask=");
			writer.print(cancelTask);
			writer.print(" waiting=");
			writer.println(false);
		}
	}

	/* Runs on a worker thread */
	public abstract D loadInBackground();

	private final Executor executor;

	volatile AsyncLoader<D>.LoadTask loadTask;

	volatile AsyncLoader<D>.LoadTask cancelTask;

	/* Runs on the UI thread */
	final void executePending() {
		// While a cancelled task is still running, the new load waits; it is started later from
		// that task's onCancelled or onPostExecute.
		if (cancelTask == null) {
			AsyncLoader<D>.LoadTask task = loadTask;
			if (task != null) {
				task.executeOnExecutor(executor);
			}
		}
	}

	final class LoadTask extends ModernAsyncTask<Void, Void, D> implements Runnable {
		/**
		 * Step on load background thread.
		 */
		@Override
		protected final D doInBackground() {
			try {
				return loadInBackground();
			} catch (OperationCanceledException e) {
				// A cancellation exception is swallowed only when this task was actually
				// cancelled; the task then yields null.
				if (!cancelled.get())
					throw e;
			}
			return null;
		}

		/**
		 * Step on UI thread when task has been cancelled.
		 *
		 * @param data loaded data
		 */
		@Override
		protected final void onCancelled(D data) {
			CountDownLatch latch = this.latch;
			try {
				AsyncLoader<D> loader = AsyncLoader.this;

				// Only the current cancelTask clears its slot and starts the pending load; older
				// cancelled tasks just release the latch.
				if (loader.cancelTask == this) {
					SystemClock.uptimeMillis();
					loader.cancelTask = null;
					loader.executePending();
				}
			} finally {
				// The latch is released in finally, so it opens even if the checks throw.
				latch.countDown();
			}
		}

		/**
		 * Step on UI thread.
		 *
		 * @param data loaded data
		 */
		@Override
		protected final void onPostExecute(D data) {
			try {
				AsyncLoader<D> loader = AsyncLoader.this;
				// A task no longer stored in loadTask is stale and its result is dropped.
				if (loader.loadTask == this) {
					// An abandoned loader keeps loadTask set and delivers nothing.
					if (!loader.abandoned) {
						SystemClock.uptimeMillis();
						loader.loadTask = null;

						// deliver result to registered listener
						androidx.loader.app.b_2.a_2 listener = loader.listener;
						if (listener != null) {
							// Delivery uses m on the main thread and k from any other thread.
							if (Looper.myLooper() == Looper.getMainLooper()) {
								listener.m(data);
							} else {
								listener.k(data);
							}
						}
					}
				} else if (loader.cancelTask == this) {
					SystemClock.uptimeMillis();
					loader.cancelTask = null;
					loader.executePending();
				}
			} finally {
				latch.countDown();
			}
		}

		@Override
		public final void run() {
			// As a Runnable, the task only re-triggers executePending.
			executePending();
		}

		private final CountDownLatch latch = new CountDownLatch(1);
	}
}
