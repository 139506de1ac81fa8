package app.api;

import com.google.android.gms.common.api.Status;

/**
 * Any result used with PendingResult must expose a Status.
 */
public interface Result {

    /**
     * Get the {@link Status} of the action.
     */
    Status getStatus();
}
