/*
 * Small device helpers: whether to use the dark theme, whether the device is a tablet, and sharing
 * text with another app.
 */
package app.util3;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;

public final class DeviceUtils
{

    public static boolean isDarkTheme(Context context)
    {
        // 1 = light, 2 = dark, anything else follows the system night mode
        switch (PcMonitorApp.getPreferences().sharedPreferences.getInt("deviceTheme", 1))
        {
        case 1:
            return false;

        case 2:
            return true;

        default:
            // 0x30 is the night-mode mask of Configuration.uiMode, and 32 (0x20) is its night
            // value.
            int i = context.getResources().getConfiguration().uiMode & 0x30;
            return i == 32;
        }
    }

    public static boolean isTablet(Context context)
    {
        try
        {
            // A missing tablet flag resource is treated as a phone.
            return context.getResources().getBoolean(R.bool.tablet);
        }
        catch (Resources.NotFoundException notfoundexception)
        {
            return false;
        }
    }

    public static void shareText(FragmentActivity fragmentactivity, String s, String s1)
    {
        // s is the subject and s1 the body; a request code of 0 is used.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("plain/text");
        intent.putExtra("android.intent.extra.SUBJECT", s);
        intent.putExtra("android.intent.extra.TEXT", s1);
        try
        {
            fragmentactivity.startActivityForResult(intent, 0);
        }
        catch (ActivityNotFoundException activitynotfoundexception)
        {
            // Shown when no app can handle the share intent; 0 is the short toast duration.
            Toast.makeText(fragmentactivity.getApplicationContext(), R.string.no_email_clients, 0).show();
        }
    }
}
