/*
 * Maps each backup task status to the string resource for its label. Unlike the system status
 * table, a null or unlisted status falls back to the Adding label instead of returning null.
 */
package cloudbackup.ui;

import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.TaskStatus;

import java.util.HashMap;
import java.util.Map;

import app.converters.Converter;

public final class TaskStatusLabels implements Converter<TaskStatus, Integer> {
    private static Map<TaskStatus, Integer> labels = new HashMap<TaskStatus, Integer>() {{
        put(TaskStatus.FAILED, R.string.failed);
        put(TaskStatus.RUNNING, R.string.running);
        put(TaskStatus.SUCCESS, R.string.success);
        put(TaskStatus.PENDING, R.string.pending);
        put(TaskStatus.CANCELLED, R.string.cancelled);
        // A task with NO_STATUS is labelled as idle.
        put(TaskStatus.NO_STATUS, R.string.idle);
    }};

    @Override
    public Integer convert(final TaskStatus status) {
        return getLabel(status);
    }

    public static Integer getLabel(final TaskStatus status) {
        if (status == null) {
            return R.string.Adding;
        }

        // The containsKey check means a status missing from the table gets the Adding fallback
        // rather than null.
        if (labels.containsKey(status)) {
            return labels.get(status);
        }

        return R.string.Adding;
    }
}
