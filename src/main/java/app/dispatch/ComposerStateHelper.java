/*
 * Offers a static helper that calls three methods on a composer argument in a fixed order and
 * returns what the last call yields. As a listener event, its delivery makes no callback.
 */
package app.dispatch;

import androidx.compose.runtime.f_2;
import androidx.compose.runtime.g0_2;

import app.util.ListenerSet;

public final class ComposerStateHelper implements ListenerSet.Event {
    public static g0_2 resolveComposerState(f_2 first) {
        first.A();
        first.G();
        return first.k0();
    }

    @Override
    public void invoke(Object receiver) {
        // Null check only; no callback is made.
        ((RequestHelper) receiver).getClass();
    }
}
