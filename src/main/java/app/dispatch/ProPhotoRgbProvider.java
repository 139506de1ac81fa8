/*
 * Supplies the ProPhoto RGB named color space, and acts as a component factory that builds a
 * transport by handing the container to a static method on TransportRegistrar. As a listener
 * event, it only checks the receiver.
 */
package app.dispatch;

import android.graphics.ColorSpace;

import com.google.firebase.datatransport.TransportRegistrar;

import app.components.Container;
import app.components.Factory;
import app.util.ListenerSet;

public final class ProPhotoRgbProvider implements ListenerSet.Event, Factory {
    public static ColorSpace.Named getProPhotoRgb() {
        return ColorSpace.Named.PRO_PHOTO_RGB;
    }

    @Override
    public Object createTransport(Container transportRegistrar) {
        // The container is passed on unchanged, and the registrar's result is returned as the
        // created object.
        return TransportRegistrar.b(transportRegistrar);
    }

    @Override
    public void invoke(Object receiver) {
        // Null check only; no callback is made.
        ((RequestHelper) receiver).getClass();
    }
}
