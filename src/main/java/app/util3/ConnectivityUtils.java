/*
 * Reports whether the active network can reach the internet. On API 23 and later it checks the
 * active network's capabilities; older devices use the NetworkInfo connection state.
 */
package app.util3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;

/** Whether the device has a network connection now. */
public final class ConnectivityUtils {
    private ConnectivityUtils() {
    }

    /**
     * The suppression covers the NetworkInfo calls used on older API levels.
     */
    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the connectivity service, the device is reported offline.
        if (cm == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // With no active network there are no capabilities, so the result is false.
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }
}
