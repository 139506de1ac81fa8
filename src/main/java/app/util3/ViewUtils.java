package app.util3;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.BackupHealth;
import com.prilatix.data.types.cloudbackup.BackupJob;
import com.prilatix.ui.widgets.PortionView;

import java.util.ArrayList;

/**
 * View helpers of the screens: visibility and enabled state of groups of views, theme attributes,
 * dimensions and the keyboard.
 */
public final class ViewUtils {
    /** Segments of a StrengthIndicator. */
    private static final int STRENGTH_LEVELS = 5;

    private ViewUtils() {
    }

    public static void setVisible(boolean visible, View... views) {
        setVisibility(visible ? View.VISIBLE : View.GONE, views);
    }

    public static void toggleVisibility(boolean visible, View... views) {
        setVisible(visible, views);
    }

    public static void setTabVisibility(boolean visible, View... views) {
        setVisible(visible, views);
    }

    /** The ticket-note indicator shows only for internal notes. */
    public static void setInternalIndicator(boolean internal, View indicator) {
        setVisible(internal, indicator);
    }

    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void setEnabled(boolean enabled, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setEnabled(enabled);
            }
        }
    }

    /**
     * The resource id (a colour, mostly) that the theme's attribute points at, or 0 where the
     * theme does not set it.
     */
    public static int resolveAttr(Context context, int attr) {
        if (context == null) {
            return 0;
        }
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.resourceId : 0;
    }

    public static int resolveAttribute(Context context, int attr) {
        return resolveAttr(context, attr);
    }

    public static int resolveResourceId(Context context, int attr) {
        return resolveAttr(context, attr);
    }

    public static int resolveThemeColor(Context context, int attr) {
        return resolveAttr(context, attr);
    }

    public static int getThemeColor(Context context, int attr) {
        return resolveAttr(context, attr);
    }

    public static int getThemeResource(Context context, int attr) {
        return resolveAttr(context, attr);
    }

    public static int getAttributeColor(Context context, int attr) {
        return resolveAttr(context, attr);
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * The lit segments of a StrengthIndicator for a health score of 0 to 100: one segment per
     * started fifth, so 87 lights 5 and 0 lights none.
     */
    public static int toStrengthLevel(int healthScore) {
        int level = (healthScore * STRENGTH_LEVELS + 99) / 100;
        return Math.max(0, Math.min(STRENGTH_LEVELS, level));
    }

    public static int getStrengthLevel(int healthScore) {
        return toStrengthLevel(healthScore);
    }

    /**
     * The portion bar of a backup job: one segment per health group (healthy, intermediate,
     * unhealthy, pending) weighted by its system count; groups without systems are left out.
     */
    public static ArrayList<PortionView.Segment> buildPortions(Context context, BackupJob job) {
        ArrayList<PortionView.Segment> portions = new ArrayList<>();
        BackupHealth health = job.getBackupHealth();
        if (health == null) {
            return portions;
        }
        int[] counts = {health.getPositiveHealthSystemCount(), health.getIntermediateHealthSystemCount(),
                health.getNegativeHealthySystemCount(), health.getPendingSystemCount()};
        int[] colors = {R.color.positive, R.color.intermediate, R.color.negative, R.color.neutral};
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] > 0) {
                portions.add(new PortionView.Segment(context, colors[i], counts[i]));
            }
        }
        return portions;
    }
}
