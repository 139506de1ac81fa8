package app.util3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

/** Facts of the device and the installed app. */
public final class AppSystemUtils {
    private AppSystemUtils() {
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The app's version name and build number, e.g. "9.24 (924)", marked when FIPS mode is on. */
    public static String getAppVersionInfo(Context context, boolean fips) {
        String info;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            long code = Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
            info = packageInfo.versionName + " (" + code + ")";
        } catch (PackageManager.NameNotFoundException e) {
            info = "";
        }
        return fips ? info + " FIPS" : info;
    }

    /** Removes a settings file of the app (one instance's settings, for example). */
    public static void deleteSharedPreferences(Context context, String name) {
        if (Build.VERSION.SDK_INT >= 24) {
            context.deleteSharedPreferences(name);
        } else {
            context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
        }
    }
}
