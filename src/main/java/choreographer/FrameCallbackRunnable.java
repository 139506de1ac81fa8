/*
 * Wraps a Runnable as a Choreographer frame callback that runs it when the frame fires, ignoring
 * the frame time.
 */
package choreographer;

import android.view.Choreographer;

public final class FrameCallbackRunnable implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public FrameCallbackRunnable(Runnable run) {
        this.runnable = run;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        this.runnable.run();
    }
}
