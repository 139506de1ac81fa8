/*
 * Lists the SQL Server databases of the current computer. loadInBackground fetches them through
 * the client for the computer's Identifier. buildItems turns each one into a DatabaseItem followed
 * by a count footer, or shows a single loading footer while no data exists. A tap opens
 * DatabaseDetailFragment with the DbDatabase under "database", which is the key that screen
 * requires.
 */
package ixmemex;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.db.DbDatabase;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;
import dbitems.DatabaseItem;

public final class DatabasesFragment extends ListController {

    public DatabasesFragment() {
    }

    @Override
    protected final ArrayList buildItems(final Serializable data) {

        // An unchecked cast. A null value means the load has not produced a result yet.
        final ArrayList<DbDatabase> databases = (ArrayList<DbDatabase>) data;

        final Context context = this.getContext();
        final ArrayList list = new ArrayList();

        if (databases == null) {
            list.add(new FooterItem(this.getString2(R.string.loading_database)));
            return list;
        }

        for (final DbDatabase database : databases) {
            list.add(new DatabaseItem(database));
        }

        // With 3 databases, the databases_found plural is resolved for a quantity of 3 and
        // appended as the list footer.
        android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString2(context, R.plurals.databases_found, databases.size()), list);
        return list;
    }

    @Override
    public final void onItemAdded(final ListItem item) {

        if (item instanceof DatabaseItem) {
            final Bundle bundle = new Bundle();
            bundle.putSerializable("database", ((DatabaseItem) item).getItem());
            this.openScreen(bundle, DatabaseDetailFragment.class);
        }
    }

    @Override
    public final Integer getRefreshInterval() {
        // Asks the base controller to refresh on an interval of 15.
        return 15;
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(this.getContext(), R.string.sql_databases_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(final ComputerMonitorClient client) {
        return client.getSqlServerDatabases(PcMonitorApp.getComputer().Identifier);
    }
}
