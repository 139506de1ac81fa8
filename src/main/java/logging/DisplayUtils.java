package logging;

import android.content.Context;
import android.content.res.Configuration;

/** The size class and orientation of the screen. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static boolean isLargeScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** In landscape the width and height of the screen image are matched the other way round. */
    public static boolean shouldSwapDimensions(Context context) {
        return !isPortrait(context);
    }
}
