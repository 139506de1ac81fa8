/*
 * Runnable that picks one of two run targets by an int kind fixed at construction and passes the
 * payload to that target's static onRun.
 */
package app.dispatch;

import app.work.WorkTarget;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public SwitchRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Only kind 0 selects RunTarget; every other value, negative ones included, falls to
        // WorkTarget, and a payload of the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                RunTarget.onRun((RunTarget) payload);
                return;
            default:
                WorkTarget.onRun((WorkTarget) payload);
                return;
        }
    }
}
