package app.cloudbackup.ui;

import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.HealthStatus;

/**
 * Gives the status icon for a health status, the same icons the protection-level header uses.
 */
public final class HealthStatusIconMapper {

    public int apply(HealthStatus status) {
        switch (status) {
            case HEALTHY:
                return R.drawable.check_circle;
            case UNHEALTHY:
                return R.drawable.exclamation_circle_negative;
            case INTERMEDIATE:
                return R.drawable.exclamation_circle;
            default:
                return R.drawable.circle_status_pending_clocks;
        }
    }
}
