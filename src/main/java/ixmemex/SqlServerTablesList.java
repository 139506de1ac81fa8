/*
 * A list screen for the tables of one SQL Server database. setupContext must run first, because it
 * stores the database name that both the background load and the title use. loadInBackground asks
 * the client for that database's tables on the selected computer. buildItems turns the resulting
 * DbTables into one TableItem per table, followed by a count footer. Choosing a table row opens
 * TableColumnsFragment for that table.
 */
package ixmemex;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.db.DbTable;
import com.prilatix.data.types.db.DbTables;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;
import dbitems.TableItem;

/**
 * Lists the tables of the database named by the "databaseName" argument and opens the columns of
 * the one that is picked.
 */
public final class SqlServerTablesList extends ListController {

    private String databaseName;

    @Override
    public final void setupContext(final Bundle savedState, final Bundle arguments) {

        // Without arguments there is no database name to load or show, so setup stops here.
        if (arguments == null) {
            throw new RuntimeException("arguments are mandatory");
        }

        // Bundle.getString gives null when the key is absent, and that null is passed on unchanged
        // to the title and to the server request.
        this.databaseName = arguments.getString("databaseName");
    }

    @Override
    protected final ArrayList buildItems(final Serializable data) {

        final DbTables tables = (DbTables) data;
        final Context context = this.getContext();
        final ArrayList list = new ArrayList();

        // A null result means nothing has loaded yet, so the list holds only a loading footer and
        // no count.
        if (tables == null) {
            list.add(new FooterItem(this.getString2(R.string.loading)));
            return list;
        }

        for (final DbTable table : tables.Tables) {
            list.add(new TableItem(table));
        }

        // The footer uses the plural form for the table count, so three tables choose the
        // tables_found quantity string for 3.
        android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString2(context, R.plurals.tables_found, tables.Tables.size()), list);
        return list;
    }

    @Override
    public final void onItemAdded(final ListItem item) {

        if (item instanceof TableItem) {
            // TableColumnsFragment reads the "table" key.
            final Bundle bundle = new Bundle();
            bundle.putSerializable("table", ((TableItem) item).getItem());
            this.openScreen(bundle, TableColumnsFragment.class);
        }
    }

    @Override
    public final Integer getRefreshInterval() {
        return null;
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(this.getContext(), R.string.sql_tables_title, this.databaseName);
    }

    @Override
    protected final Serializable loadInBackground(final ComputerMonitorClient client) {
        // The request names the computer currently selected in the app, not one passed in the
        // arguments.
        return client.getSqlServerTables(PcMonitorApp.getComputer().Identifier, this.databaseName);
    }
}
