/*
 * Adapts a Choreographer to Executor, so each submitted task runs on the next frame callback
 * instead of at once.
 */
package choreographer;

import android.view.Choreographer;

import java.util.concurrent.Executor;

public final class ChoreographerExecutor implements Executor {
    public final Choreographer choreographer;

    public ChoreographerExecutor(Choreographer chor) {
        this.choreographer = chor;
    }

    @Override // java.util.concurrent.Executor
    public void execute(Runnable run) {
        // A new wrapper is made for each task, since a posted frame callback fires only once.
        FrameCallbackRunnable frame = new FrameCallbackRunnable(run);
        this.choreographer.postFrameCallback(frame);
    }
}
