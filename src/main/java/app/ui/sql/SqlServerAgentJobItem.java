/*
 * Shows a SQL Server Agent job as an enabled list row with a cog icon, titled by its name.
 */
package app.ui.sql;

import android.content.res.Resources;

import app.adhoc.BaseListItem;
import app.util3.ResourceUtils;

import com.prilatix.R;
import com.prilatix.data.types.sql.SqlServerAgentJob;

public final class SqlServerAgentJobItem extends BaseListItem<SqlServerAgentJob> {
    public SqlServerAgentJobItem(Object data) {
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
        // Fills the state_cln format with CurrentRunStatus, or with the na string when the status
        // is null.
        return ResourceUtils
                .getFormattedStringResource(resources, R.string.state_cln,
                        (data.CurrentRunStatus == null) ? resources.getString(R.string.na) : data.CurrentRunStatus);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.cog;
    }
}
