package app.util3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.prilatix.R;
import com.prilatix.ui.activity.DialogActivity;

import java.util.Locale;


/**
 * Texts from the app's resources, the brand placeholder in them, and the activity theme.
 */
public final class ResourceUtils {
    /** Stands for the app's name (the app_name string) in texts. */
    public static final String BRAND_PLACEHOLDER = "{app_name}";

    /** Request code of the two-step sign-in approval screen; AppActivity waits for it. */
    private static final int REQUEST_JWT_DIALOG = 1001;

    private ResourceUtils() {
    }

    public static String getString(Context context, int resId, Object... args) {
        return getStringResource(context.getResources(), resId, args);
    }

    public static String getFormattedString(Context context, int resId, Object... args) {
        return getString(context, resId, args);
    }

    public static String formatString(Context context, int resId, Object... args) {
        return getString(context, resId, args);
    }

    public static String getStringResource(Resources resources, int resId, Object... args) {
        return args == null || args.length == 0 ? resources.getString(resId) : resources.getString(resId, args);
    }

    public static String getFormattedStringResource(Resources resources, int resId, Object... args) {
        return getStringResource(resources, resId, args);
    }

    /** The plural text for the count, with the count put into it (e.g. "3 systems"). */
    public static String getQuantityString(Context context, int resId, int count) {
        return context.getResources().getQuantityString(resId, count, count);
    }

    public static String getQuantityString2(Context context, int resId, int count) {
        return getQuantityString(context, resId, count);
    }

    public static String getCommaSeparator(Context context) {
        return getCommaSeparatorFromResources(context.getResources());
    }

    public static String getCommaSeparatorFromResources(Resources resources) {
        return resources.getString(R.string.comma_separator);
    }

    /** Puts the app's name in place of each brand placeholder; null stays null. */
    public static String replacePlaceholders(Context context, String text) {
        if (text == null || context == null) {
            return text;
        }
        return text.replace(BRAND_PLACEHOLDER, context.getString(R.string.app_name));
    }

    public static String replaceDynamicParameters(Context context, String text) {
        return replacePlaceholders(context, text);
    }

    /** The language tag that the server gets with the device, e.g. "en-US". */
    public static String getLocale(Context context) {
        Locale locale = Build.VERSION.SDK_INT >= 24
                ? context.getResources().getConfiguration().getLocales().get(0)
                : context.getResources().getConfiguration().locale;
        return locale.toLanguageTag();
    }

    /**
     * The light or dark theme, as the deviceTheme setting picks it, for the screens that set their
     * own toolbar as the action bar.
     */
    public static int getThemeForActivity(Activity activity) {
        return DeviceUtils.isDarkTheme(activity) ? R.style.Theme2_Brand_Dark_Base : R.style.Theme2_Brand_Light_Base;
    }

    /**
     * The screen draws behind the system bars (its views take the insets), with bar icons that
     * stay readable on the theme's background.
     */
    public static void applyActivityStyle(Activity activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        WindowInsetsControllerCompat controller =
                new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView());
        boolean light = !DeviceUtils.isDarkTheme(activity);
        controller.setAppearanceLightStatusBars(light);
        controller.setAppearanceLightNavigationBars(light);
    }

    /**
     * Opens the two-step sign-in approval for the token. The token stays at the head of the queue
     * while it is shown (the approval screen removes it when it closes), so that the next one is
     * opened when this one's result comes back.
     */
    public static void openJwtDialog(Activity activity, String jwt) {
        Intent intent = new Intent(activity, DialogActivity.class);
        intent.putExtra("arg_jwt", jwt);
        activity.startActivityForResult(intent, REQUEST_JWT_DIALOG);
    }
}
