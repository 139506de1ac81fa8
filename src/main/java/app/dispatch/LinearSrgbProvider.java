/*
 * Supplies the linear sRGB named color space, and acts as a listener event whose delivery only
 * checks the receiver's type.
 */
package app.dispatch;

import android.graphics.ColorSpace;

import app.util.ListenerSet;

public final class LinearSrgbProvider implements ListenerSet.Event {
    public static ColorSpace.Named getLinearSrgb() {
        return ColorSpace.Named.LINEAR_SRGB;
    }

    @Override
    public void invoke(Object receiver) {
        // Null check only; no callback is made.
        ((RequestHelper) receiver).getClass();
    }
}
