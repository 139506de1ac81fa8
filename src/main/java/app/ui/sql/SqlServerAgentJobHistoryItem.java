/*
 * Shows one SQL Server Agent job history step as a list row that reports itself not enabled, with
 * a cog icon and the step name as title. Its summary is built from the step's run fields, with na
 * text standing in for missing ones.
 */
package app.ui.sql;

import android.content.res.Resources;

import app.adhoc.BaseListItem;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

import com.prilatix.R;
import com.prilatix.data.types.sql.SqlServerAgentJobHistoryData;

import java.util.Date;

public final class SqlServerAgentJobHistoryItem extends BaseListItem<SqlServerAgentJobHistoryData> {
    public SqlServerAgentJobHistoryItem(Object data) {
        super(data);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final String getTitle(Resources resources) {
        return data.StepName;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.cog;
    }

    @Override
    public final String getSummary(Resources resources) {
        // Fetched once and used in place of a missing run status or run duration.
        String na = ResourceUtils.getStringResource(resources, R.string.na);
        StringBuilder builder = new StringBuilder();
        // StepId always comes first; run status and run duration follow, each preceded by the
        // resource comma separator.
        builder.append(ResourceUtils.getFormattedStringResource(resources, R.string.step_id_cln, data.StepId));
        builder.append(ResourceUtils.getCommaSeparatorFromResources(resources));
        final String runStatus = data.RunStatus;
        builder.append(resources.getString(R.string.run_status_cln, runStatus != null ? runStatus : na));
        builder.append(ResourceUtils.getCommaSeparatorFromResources(resources));
        final String runDuration = data.RunDuration;
        builder.append(resources.getString(R.string.run_duration_cln, runDuration != null ? runDuration : na));
        // The date part and its leading separator are added only when RunDate is set, so a missing
        // date leaves no trailing separator.
        if (data.RunDate != null) {
            builder.append(ResourceUtils.getCommaSeparatorFromResources(resources));
            final Date runDate = data.RunDate;
            builder.append(
                    resources.getString(R.string.run_date_cln, runDate != null ? FormatUtils.formatDateTimeMinutes(runDate) : na));
        }
        // Two line breaks set the Message apart from the status line above it.
        builder.append("\n\n");
        builder.append(data.Message);
        return builder.toString();
    }
}
