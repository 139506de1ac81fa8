/*
 * Runnable that builds a Google Maps MapView on the application context, runs it through onCreate,
 * onPause and onDestroy once, and then drops it. Any exception from this is swallowed, so running
 * it never throws.
 */
package app.util3;

import com.google.android.gms.maps.MapView;
import com.prilatix.ui.activity.PcMonitorActivity;

final class MapViewWarmup implements Runnable
{

    final PcMonitorActivity activity;

    MapViewWarmup(PcMonitorActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void run()
    {
        try
        {
            // The application context is used, so the view holds no reference to the activity.
            MapView mapview = new MapView(activity.getApplicationContext());
            // A null bundle means the view starts with no saved state.
            mapview.onCreate(null);
            mapview.onPause();
            mapview.onDestroy();
            return;
        }
        catch (Exception exception)
        {
            // Failures are ignored
            return;
        }
    }
}
