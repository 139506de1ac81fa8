/*
 * Listener event that pairs a dispatcher with load data and delivers both together to the
 * receiver's onLoadData.
 */
package app.dispatch;

import app.load.LoadData;
import app.util.ListenerSet;

public final class OwnerStateAction implements ListenerSet.Event {
    public final RequestHelper.Listener owner;
    public final LoadData state;

    public OwnerStateAction(RequestHelper.Listener owner, LoadData state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final void invoke(Object receiver) {
        // Both values are fixed at construction, so delivering the event to several receivers
        // gives each the same owner and data.
        LoadData state = this.state;

        ((RequestHelper) receiver).onLoadData(owner, state);
    }
}
