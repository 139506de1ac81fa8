/*
 * Observer of preference Events whose action depends on kind. Kind 0 treats target as an
 * AppActivity and calls onInstanceAvailable when the event content is TRUE and the current
 * instance has a non-empty URL. Any other kind passes the event to
 * NotificationsFragment.onPreferenceEvent.
 */
package app.ui.callbacks;

import androidx.lifecycle.Observer;

import app.notifications.NotificationsFragment;

import com.prilatix.preferences.Event;
import com.prilatix.preferences.InstanceManager;
import com.prilatix.ui.activity.AppActivity;

public final class PreferenceChangeListener implements Observer {
    public final int kind;
    public final Object target;

    public PreferenceChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                AppActivity activity = (AppActivity) this.target;
                Event event = (Event) value;
                // A null event, or content other than Boolean TRUE, is ignored.
                if (event != null && Boolean.TRUE.equals(event.getContent())) {
                    // getUrl must return a non-null string here, or isEmpty throws.
                    if (!InstanceManager.getCurrentInstance().getUrl().isEmpty()) {
                        activity.onInstanceAvailable();
                    }
                }
                return;
            }
            default:
                NotificationsFragment.onPreferenceEvent((NotificationsFragment) this.target, (Event) value);
        }
    }
}
