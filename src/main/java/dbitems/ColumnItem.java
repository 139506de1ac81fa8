/*
 * Shows a DbColumn as a list row that cannot be tapped, because isEnabled is always false. The
 * title is the column name and the summary is built from its type.
 */
package dbitems;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.db.DbColumn;

import app.adhoc.BaseListItem;
import app.util3.ResourceUtils;

/**
 * Row for one table column: its name, and its data type with the maximum length.
 */
public final class ColumnItem extends BaseListItem<DbColumn> {

    public ColumnItem(final DbColumn column) {
        super(column);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final String getTitle(final Resources res) {
        return data.Name;
    }

    @Override
    public final String getSummary(final Resources res) {
        // The type name and length are joined before formatting, so DataTypeName "nvarchar" with
        // MaxLength 50 fills type_cln with "nvarchar (50)".
        return ResourceUtils.getFormattedStringResource(res, R.string.type_cln, data.DataTypeName + " (" + data.MaxLength + ")");
    }

    @Override
    public final int getIconResId() {
        return R.drawable.table;
    }
}
