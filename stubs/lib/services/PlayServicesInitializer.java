package services;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Play services set-up that the app runs when GoogleApiAvailability reports Play
 * services (the play-services AARs are not served here, and the stand-in never reports them):
 * the called member only.
 */
public final class PlayServicesInitializer {
    private PlayServicesInitializer() {
    }

    public static void initialize(Context context, Object listener) {
        Log.i("PlayServices", "Play services not available");
    }
}
