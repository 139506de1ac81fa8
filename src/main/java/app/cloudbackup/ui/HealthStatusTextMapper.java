package app.cloudbackup.ui;

import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.HealthStatus;

/**
 * Gives the string resource for a health status: with titles set, the count line (takes the count
 * as its argument); otherwise the line that explains the status.
 */
public final class HealthStatusTextMapper {
    private final boolean titles;

    public HealthStatusTextMapper(boolean titles) {
        this.titles = titles;
    }

    public int apply(HealthStatus status) {
        switch (status) {
            case HEALTHY:
                return titles ? R.string.cloud_backup_healthy_count : R.string.cloud_backup_healthy_description;
            case UNHEALTHY:
                return titles ? R.string.cloud_backup_unhealthy_count : R.string.cloud_backup_unhealthy_description;
            case INTERMEDIATE:
                return titles ? R.string.cloud_backup_intermediate_count : R.string.cloud_backup_intermediate_description;
            default:
                return titles ? R.string.cloud_backup_pending_count : R.string.cloud_backup_pending_description;
        }
    }
}
