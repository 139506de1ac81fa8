/*
 * Shows a saved SQL query bookmark as an enabled list row with a star icon, titled by its Name and
 * summarised by its Query text.
 */
package app.ui.sql;

import android.content.res.Resources;

import app.adhoc.BaseListItem;

import com.prilatix.R;
import com.prilatix.data.types.sql.SqlQueryBookmark;

public final class SqlQueryBookmarkItem extends BaseListItem<SqlQueryBookmark> {
    public SqlQueryBookmarkItem(Object data) {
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
        return data.Query;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.star;
    }
}
