/*
 * Shows one process as a row, with its name as the title, a heart-rate icon, and a summary built
 * line by line from whichever process fields are present. The disabled flag given to the
 * constructor fixes isEnabled for the life of the item.
 */
package app.adhoc;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.process.Process;

import app.util3.FormatUtils;
import app.util3.ResourceUtils;

public final class ProcessItem extends BaseListItem<Process> {

    /**
     * Fixed at construction and read only by isEnabled.
     */
    private boolean disabled;

    /**
     * The process is passed to the base constructor.
     */
    public ProcessItem(Process id, boolean disabled) {
        super(id);
        this.disabled = disabled;
    }

    @Override
    public final boolean isEnabled() {
        return !disabled;
    }
    
    @Override
    public final String getTitle(Resources resources) {
        return data.Name != null ? data.Name : ResourceUtils.getStringResource(resources, R.string.na);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.heart_rate;
    }

    @Override
    public final String getSummary(Resources resources) {
        String include;
        String comma = ResourceUtils.getCommaSeparatorFromResources(resources);
        StringBuilder result = new StringBuilder();

        // The description line appears only when the description is non-empty, and it uses the
        // name format string.
        if ((include = data.Description) != null && include.length() > 0) {
            result.append(resources.getString(R.string.name_cln, data.Description)).append("\n");
        }
        // PID and CPU percentage share one line, and the CPU value goes through formatDouble.
        result.append(resources.getString(R.string.pid_cln, data.Id)).append(comma);
        result.append(ResourceUtils.getFormattedStringResource(resources, R.string.cpu_cln, FormatUtils.formatDouble(data.CPUPercentage)));
        // The total CPU time line is added only when that value is present.
        if (data.CPUTimeSeconds != null) {
            result.append("\n").append(ResourceUtils.getFormattedStringResource(resources, R.string.total_cpu_time_cln, data.CPUTimeSeconds));
        }
        // The thread count is always shown; memory joins this same line after a comma.
        result.append("\n").append(ResourceUtils.getFormattedStringResource(resources, R.string.threads_cln, data.NoThreads));

        // A memory string of only whitespace is skipped, so the threads line ends without a comma.
        if (data.PrivateMemorySize != null && data.PrivateMemorySize.trim().length() > 0) {
            result.append(comma).append(ResourceUtils.getFormattedStringResource(resources, R.string.memory_cln, data.PrivateMemorySize));
        }

        // Any non-null username gets its own line, even an empty one.
        if (data.Username != null) {
            result.append("\n").append(ResourceUtils.getFormattedStringResource(resources, R.string.user_cln, data.Username));
        }

        // Example: with description, CPU time and username set but memory blank, the summary has
        // five lines: description, pid with cpu, cpu time, threads, and user.
        return result.toString();
    }

}
