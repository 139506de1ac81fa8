/*
 * Maps a notification priority to an icon drawable id through a static lookup table; convert
 * delegates to getIcon.
 */
package app.converters;

import com.prilatix.R;
import com.prilatix.data.types.notification.NotificationPriority;

import java.util.HashMap;
import java.util.Map;

public final class PriorityIconMapper implements Converter<NotificationPriority, Integer> {
    /**
     * A priority missing from the table falls back to R.drawable.nil. This includes null, because
     * HashMap accepts a null key and simply finds no entry.
     */
    public Integer getIcon(NotificationPriority priority) {
        Integer icon = iconsByPriority.get(priority);
        return icon != null ? icon : R.drawable.nil;
    }

    @Override
    public Integer convert(NotificationPriority priority) {
        return getIcon(priority);
    }

    /**
     * Built once at class load with double-brace initialization, which creates an anonymous
     * HashMap subclass. Each of the four priorities maps to a differently tinted exclamation icon.
     */
    private static final Map<NotificationPriority, Integer> iconsByPriority = new HashMap<NotificationPriority, Integer>() {{
        put(NotificationPriority.CRITICAL, R.drawable.exclamation_circle_negative);
        put(NotificationPriority.ELAVATED, R.drawable.exclamation_circle_intermediate);
        put(NotificationPriority.NORMAL, R.drawable.exclamation_circle_positive);
        put(NotificationPriority.LOW, R.drawable.exclamation_circle_neutral);
    }};
}
