/*
 * Shows a SQL Server log as an enabled list row with a calendar icon, titled by its name.
 */
package app.ui.sql;

import android.content.res.Resources;

import app.adhoc.BaseListItem;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

import com.prilatix.R;
import com.prilatix.data.types.sql.SqlServerLog;

public final class SqlServerLogItem extends BaseListItem<SqlServerLog> {
    public SqlServerLogItem(Object data) {
        super(data);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(Resources resources) {
        return data.Name;
    }

    @Override
    public final String getSummary(Resources resources) {
        // Puts the last access time, formatted to minutes, into the last_access_cln format, or the
        // na string when LastAccessDate is null.
        return ResourceUtils.getFormattedStringResource(resources, R.string.last_access_cln,
                data.LastAccessDate == null ? ResourceUtils.getStringResource(resources, R.string.na)
                        : FormatUtils.formatDateTimeMinutes(data.LastAccessDate));
    }

    @Override
    public final int getIconResId() {
        return R.drawable.calendar_days;
    }
}
