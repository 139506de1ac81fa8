/*
 * Captures one int at construction and, when delivered as a listener event, passes it to the
 * receiver's onValue.
 */
package app.dispatch;

import app.media.Player;
import app.util.ListenerSet;

public final class IntArgAction implements ListenerSet.Event {
    public final int value;

    public IntArgAction(RequestHelper.Listener dispatcher, int value, Player.PositionInfo first, Player.PositionInfo second) {
        this.value = value;
    }

    @Override
    public final void invoke(Object receiver) {
        // A receiver that is not a RequestHelper throws ClassCastException before any callback
        // runs.
        RequestHelper helper = (RequestHelper) receiver;

        helper.onValue(value);
    }
}
