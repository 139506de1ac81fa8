/*
 * Holds an ActionHandler and exposes it as a TimerView timer callback; no methods are declared
 * here.
 */
package app.listeners;

import com.prilatix.ui.widgets.TimerView;

public final class TimerCallbackAdapter implements TimerView.TimerCallback {

    public final ActionHandler callback;

    public TimerCallbackAdapter(ActionHandler actionHandler) {
        this.callback = actionHandler;
    }
}
