/*
 * Holds an object captured at construction in a public field, while its event delivery makes no
 * callback and only verifies the receiver.
 */
package app.dispatch;

import app.util.ListenerSet;

public final class LongArgAction implements ListenerSet.Event {
    public final Object value;

    public LongArgAction(RequestHelper.Listener dispatcher, Object value, long second) {
        this.value = value;
    }

    @Override
    public final void invoke(Object receiver) {
        // Null check only; no callback is made.
        ((RequestHelper) receiver).getClass();
    }
}
