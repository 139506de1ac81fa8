/*
 * Shows one SQL Server Agent job step as a list row that reports itself not enabled, with a cog
 * icon and the step name as title. Its summary puts the step type on its own line, then the
 * database, then the last-run date, result and duration when the step has a recorded last run.
 */
package app.ui.sql;

import android.content.res.Resources;

import app.adhoc.BaseListItem;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

import com.prilatix.R;
import com.prilatix.data.types.sql.SqlServerAgentJobStep;

import app.text.ItemTextBuilder;

public final class SqlServerAgentJobStepItem extends BaseListItem<SqlServerAgentJobStep> {
    public SqlServerAgentJobStepItem(Object data) {
        super(data);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final String getTitle(Resources resources) {
        return data.Name;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.cog;
    }

    @Override
    public final String getSummary(Resources resources) {
        // Looked up once and substituted for a missing database, last run result or last run
        // duration.
        final String na = resources.getString(R.string.na);
        final String separator = ResourceUtils.getCommaSeparatorFromResources(resources);
        StringBuilder builder = new StringBuilder();

        // The type line is added only when TypeDescription is set, and a newline is passed as the
        // final argument to appendFormatted instead of the comma separator.
        if (data.TypeDescription != null) {
            ItemTextBuilder.appendFormatted(resources, R.string.type_cln, new Object[] { data.TypeDescription }, builder, "\n");
        }
        // Database is always written, with na when it is null, so the summary is never empty.
        builder.append(ResourceUtils.getFormattedStringResource(resources, R.string.database_cln,
                data.Database != null ? data.Database : na));
        // All last-run details appear together and only when LastRun is set; the separator
        // appended first divides them from the database part.
        if (data.LastRun != null) {
            builder.append(separator);
            ItemTextBuilder.appendFormatted(resources, R.string.last_run_cln,
                    new Object[] { FormatUtils.formatDateTimeMinutes(data.LastRun) }, builder, separator);
            ItemTextBuilder.appendFormatted(resources, R.string.last_run_result_cln,
                    new Object[] { data.LastRunResult != null ? data.LastRunResult : na }, builder, separator);
            builder.append(ResourceUtils.getFormattedStringResource(resources, R.string.last_run_duration_cln,
                    data.LastRunDuration != null ? data.LastRunDuration : na));
        }
        return builder.toString();
    }
}
