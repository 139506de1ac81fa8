/*
 * Shows a DbDatabase as a tappable row whose title is the database name. The summary is the status
 * and the icon tint follows IsSystem.
 */
package dbitems;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.R;
import com.prilatix.data.types.db.DbDatabase;

import ad.ui.IconLoader;
import app.adhoc.BaseListItem;
import app.util3.ResourceUtils;

/**
 * Row for one SQL Server database: its name and status, the icon red for a system database.
 */
public final class DatabaseItem extends BaseListItem<DbDatabase> {

    public DatabaseItem(final DbDatabase database) {
        super(database);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        return data.Name;
    }

    @Override
    public final String getSummary(final Resources res) {
        // A null Status falls back to the na string, so the status_cln text always has a value to
        // fill in.
        return ResourceUtils.getFormattedStringResource(res, R.string.status_cln, (data.Status == null) ? res.getString(R.string.na) : data.Status);
    }

    @Override
    public final Drawable getIcon(final Context context) {
        // The same database drawable is tinted red when IsSystem is set, and primary_color for
        // every other database.
        return IconLoader.loadIcon(context, R.drawable.database, data.IsSystem ? R.color.red : R.color.primary_color);
    }
}
