/*
 * Provides media DRM instances by passing the requested scheme UUID straight to a static factory
 * on FrameworkMediaDrm, and as a listener event only checks the receiver.
 */
package app.dispatch;

import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;

import java.util.UUID;

import app.util.ListenerSet;

public final class DrmFactory implements ListenerSet.Event, ExoMediaDrm.Provider {
    @Override
    public ExoMediaDrm acquireExoMediaDrm(UUID first) {
        return FrameworkMediaDrm.n(first);
    }

    @Override
    public void invoke(Object receiver) {
        // Null check only; no callback is made.
        ((RequestHelper) receiver).getClass();
    }
}
