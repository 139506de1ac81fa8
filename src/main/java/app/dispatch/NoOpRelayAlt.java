package app.dispatch;

import app.util.ListenerSet;

/**
 * An event with no effect: a null receiver throws NullPointerException, any other
 * non-RequestHelper ClassCastException.
 */
public final class NoOpRelayAlt implements ListenerSet.Event {
    @Override
    public final void invoke(Object receiver) {
        // Null check only; no callback is made.
        ((RequestHelper) receiver).getClass();
    }
}
