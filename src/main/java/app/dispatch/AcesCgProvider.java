/*
 * Supplies the ACEScg named color space, and serves as a listener event whose delivery only checks
 * the receiver's type and nullity.
 */
package app.dispatch;

import android.graphics.ColorSpace;

import app.util.ListenerSet;

public final class AcesCgProvider implements ListenerSet.Event {
    public static ColorSpace.Named getAcesCg() {
        return ColorSpace.Named.ACESCG;
    }

    @Override
    public void invoke(Object receiver) {
        // Null check only; no callback is made.
        ((RequestHelper) receiver).getClass();
    }
}
