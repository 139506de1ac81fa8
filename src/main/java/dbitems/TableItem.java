package dbitems;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.db.DbTable;

import app.adhoc.BaseListItem;

/**
 * Row for one database table: schema and name, and its row count; a tap opens its columns.
 */
public final class TableItem extends BaseListItem<DbTable> {

    public TableItem(final DbTable table) {
        super(table);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        return (data.Schema == null) ? data.Name : data.Schema + "." + data.Name;
    }

    @Override
    public final String getSummary(final Resources res) {
        return res.getQuantityString(R.plurals.rows_found, (int) data.RowCount, (int) data.RowCount);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.table;
    }
}
