/*
 * Lists the columns of a DbTable handed in under "table". No server fetch is made:
 * loadInBackground returns an empty string, and buildItems ignores it and builds one ColumnItem
 * per entry of the table's Columns, followed by a count footer.
 */
package ixmemex;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.db.DbColumn;
import com.prilatix.data.types.db.DbTable;

import java.io.Serializable;
import java.util.ArrayList;

import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;
import dbitems.ColumnItem;

public final class TableColumnsFragment extends ListController {

    /**
     * Set from the required arguments. It is null if the "table" key is missing, and buildItems
     * would then throw.
     */
    private DbTable table;

    @Override
    public final void setupContext(final Bundle savedState, final Bundle arguments) {

        if (arguments == null) {
            throw new RuntimeException("arguments are mandatory");
        }

        this.table = (DbTable) arguments.getSerializable("table");
    }

    @Override
    protected final ArrayList buildItems(final Serializable data) {

        final Context context = this.getContext();

        final ArrayList list = new ArrayList();

        // Columns is iterated without a null check, so the table passed in must carry a list.
        final ArrayList<DbColumn> columns = this.table.Columns;
        for (final DbColumn column : columns) {
            list.add(new ColumnItem(column));
        }

        // With 5 columns, the columns_found plural is resolved for 5 and appended as the footer.
        android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString2(context, R.plurals.columns_found, this.table.Columns.size()), list);
        return list;
    }

    @Override
    public final Integer getRefreshInterval() {
        // Returns null for the refresh interval, because the content comes only from the argument.
        return null;
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(this.getContext(), R.string.sql_columns_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(final ComputerMonitorClient client) {
        return "";
    }
}
