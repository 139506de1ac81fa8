/*
 * Wraps one target object that takes one of three roles, depending on how the caller uses the
 * instance: a latch counted down when a task completes, curve parameters for a piecewise transfer
 * function, or a player handle handed to a RequestHelper on delivery. Each method casts the shared
 * target to its own type, so calling a method that does not match the stored object throws
 * ClassCastException.
 */
package app.dispatch;

import java.util.concurrent.CountDownLatch;

import app.colorspace.DoubleFunction;
import app.colorspace.TransferParameters;
import app.player.PlayerHandle;
import app.tasks.Continuation;
import app.tasks.Task;
import app.util.ListenerSet;

public final class CountDownAction implements ListenerSet.Event, Continuation, DoubleFunction {
    public final Object target;

    public CountDownAction(RequestHelper.Listener dispatcher, PlayerHandle target) {
        this.target = target;
    }

    @Override
    public Object onComplete(Task event) {
        ((CountDownLatch) target).countDown();
        return null;
    }

    @Override
    public double applyCurve(double value) {
        TransferParameters curve = (TransferParameters) target;
        double scale = curve.a();
        double offset = curve.b();
        double linearSlope = curve.c();
        double threshold = curve.d();
        double gamma = curve.g();
        // Values at or above the threshold take the power branch and values below it take the
        // linear one; for example, with a=1, b=0, c=0.5, d=0.1 and g=2, input 0.5 gives 0.25 and
        // input 0.05 gives 0.025.
        if (value >= threshold) {
            return Math.pow(scale * value + offset, gamma);
        }
        return linearSlope * value;
    }

    @Override
    public void invoke(Object receiver) {
        PlayerHandle handle = (PlayerHandle) target;
        ((RequestHelper) receiver).onPlayerHandle(handle);
    }

    public CountDownAction(Object target) {
        this.target = target;
    }
}
