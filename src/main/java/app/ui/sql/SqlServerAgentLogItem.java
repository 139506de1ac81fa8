/*
 * Shows one SQL Server Agent log entry as an enabled list row. The title is the log date formatted
 * to minutes and the summary is the log details, with na text for either one when it is missing.
 */
package app.ui.sql;

import android.content.res.Resources;

import app.adhoc.BaseListItem;
import app.util3.FormatUtils;

import com.prilatix.R;
import com.prilatix.data.types.sql.SqlServerAgentLogData;

public final class SqlServerAgentLogItem extends BaseListItem<SqlServerAgentLogData> {
    public SqlServerAgentLogItem(Object data) {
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
        return data.LogDetails == null ? resources.getString(R.string.na) : data.LogDetails;
    }

    @Override
    public final int getIconResId() {
        // Picks the icon by LogErrorLevel: error, warning and information each map to their own
        // drawable, and any other level returns -1.
        switch (data.LogErrorLevel) {
            case ERROR:
                return R.drawable.times_circle;
            case WARNING:
                return R.drawable.exclamation_circle;
            case INFORMATION:
                return R.drawable.info_circle;
            default:
                return -1;
        }
    }
}
