/*
 * Listener event that carries a dispatcher, a count and a start time captured at construction, and
 * hands all three to the receiver's onCount on delivery.
 */
package app.dispatch;

import app.util.ListenerSet;

public final class IntLongAction implements ListenerSet.Event {
    public final RequestHelper.Listener owner;
    public final int count;
    public final long startTime;

    public IntLongAction(RequestHelper.Listener dispatcher, int count, long startTime, long second) {
        this.owner = dispatcher;
        this.count = count;
        this.startTime = startTime;
    }

    @Override
    public final void invoke(Object receiver) {
        // The fields are final, so every delivery of this instance reports the same values.
        long startTime = this.startTime;

        ((RequestHelper) receiver).onCount(owner, count, startTime);
    }
}
