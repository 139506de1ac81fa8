/*
 * Maps each backup system status to the string resource used as its label. convert and getLabel
 * share one static lookup table.
 */
package cloudbackup.ui;

import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.SystemStatus;

import java.util.HashMap;
import java.util.Map;

import app.converters.Converter;

public final class SystemStatusLabels implements Converter<SystemStatus, Integer> {
    /**
     * Built once with double-brace initialization covering eight statuses. A status missing from
     * the table, or null, makes getLabel return null instead of a default label.
     */
    private static Map<SystemStatus, Integer> labels = new HashMap<SystemStatus, Integer>() {{
        put(SystemStatus.FAILED, R.string.failed);
        put(SystemStatus.RUNNING, R.string.running);
        put(SystemStatus.SUCCESS, R.string.success);
        put(SystemStatus.PENDING, R.string.pending);
        put(SystemStatus.SYNCHRONIZING, R.string.synchronizing);
        put(SystemStatus.PROVISIONING, R.string.provisioning);
        put(SystemStatus.PENDING_PROVISIONING, R.string.pending_provisioning);
        put(SystemStatus.INSTALLATION_FAILED, R.string.installation_failed);
    }};

    @Override
    public Integer convert(final SystemStatus status) {
        return getLabel(status);
    }

    public static Integer getLabel(final SystemStatus status) {
        return labels.get(status);
    }
}
