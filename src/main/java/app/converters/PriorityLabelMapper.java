/*
 * Maps a notification priority to the string resource id of its label; convert delegates to
 * getLabel.
 */
package app.converters;

import com.prilatix.R;
import com.prilatix.data.types.notification.NotificationPriority;

public final class PriorityLabelMapper implements Converter<NotificationPriority, Integer> {
    /**
     * Any value outside the four cases maps to R.string.empty. A null priority makes the enum
     * switch throw a NullPointerException.
     */
    public Integer getLabel(NotificationPriority priority) {
        switch (priority) {
            case LOW:      return R.string.low;
            case NORMAL:   return R.string.normal;
            case ELAVATED: return R.string.elevated;
            case CRITICAL: return R.string.critical;
            default:       return R.string.empty;
        }
    }

    @Override
    public Integer convert(NotificationPriority priority) {
        return getLabel(priority);
    }
}
