/*
 * Shows one SQL Server log entry as an enabled list row with a calendar icon, titled by its date
 * formatted to minutes or by na when there is no date.
 */
package app.ui.sql;

import android.content.res.Resources;

import app.adhoc.BaseListItem;
import app.util3.FormatUtils;

import com.prilatix.R;
import com.prilatix.data.types.sql.SqlServerLogData;

public final class SqlServerLogDataItem extends BaseListItem<SqlServerLogData> {
    public SqlServerLogDataItem(Object data) {
        super(data);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(Resources resources) {
        return data.LogDate == null ? resources.getString(R.string.na) : FormatUtils.formatDateTimeMinutes(data.LogDate);
    }

    @Override
    public final String getSummary(Resources resources) {
        // ProcessInfo falls back to na, so the source line is always present.
        final String processInfo = data.ProcessInfo == null ? resources.getString(R.string.na) : data.ProcessInfo;

        StringBuilder builder = new StringBuilder();

        builder.append(resources.getString(R.string.source_cln, processInfo));
        // The newline follows the source line even when LogDetails is null, so such a summary ends
        // with a line break.
        builder.append("\n");

        if (data.LogDetails != null) {
            builder.append(data.LogDetails);
        }
        return builder.toString();
    }

    @Override
    public final int getIconResId() {
        return R.drawable.calendar_days;
    }
}
