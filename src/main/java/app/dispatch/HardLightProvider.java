/*
 * Supplies the HARD_LIGHT blend mode constant, and acts as a listener event whose delivery only
 * checks that the receiver is a RequestHelper.
 */
package app.dispatch;

import android.graphics.BlendMode;

import app.util.ListenerSet;

public final class HardLightProvider implements ListenerSet.Event {
    public static BlendMode getHardLight() {
        return BlendMode.HARD_LIGHT;
    }

    @Override
    public void invoke(Object receiver) {
        // Null check only; no callback is made.
        ((RequestHelper) receiver).getClass();
    }
}
