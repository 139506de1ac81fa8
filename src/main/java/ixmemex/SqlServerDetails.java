/*
 * Builds a details screen for the current computer's SQL Server. loadInBackground fetches a
 * SqlServerInfo by the computer's Identifier. buildItems always lists a Management section holding
 * the single databases row, and adds an Information section of value rows only when info is
 * present. The subtitle and footer read the same info with their own fallbacks, and the title uses
 * the computer's name. Tapping the databases row opens DatabasesFragment, and the screen returns
 * 15 as its refresh interval.
 */
package ixmemex;

import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.sql.SqlServerInfo;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

/**
 * SQL Server of the current computer: the server's information, and a link to its databases.
 */
public final class SqlServerDetails extends DetailsListController {

    private WrapperItem databasesItem;

    @Override
    public final void setupContext(final Bundle savedState, final Bundle arguments) {
        // Built once, because onItemAdded matches it by identity.
        this.databasesItem = new WrapperItem(R.drawable.database, R.drawable.database, this.getString2(R.string.Databases), this.getString2(R.string.ManageDatabases), true);
    }

    @Override
    protected final ArrayList buildItems(final Serializable data) {

        final SqlServerInfo info = (SqlServerInfo) data;
        final ArrayList list = new ArrayList();
        list.add(new ListHeaderItem(this.getString2(R.string.Management)));
        list.add(this.databasesItem);

        // With info null only the Management section is listed, so the databases link works before
        // any data arrives.
        if (info != null) {
            list.add(new ListHeaderItem(this.getString2(R.string.Information)));
            // Every text field goes through orNa, so a missing value shows the na string instead
            // of an empty row.
            list.add(new WrapperItem(-1, -1, this.orNa(info.Product), this.getString2(R.string.sql_product), false));
            list.add(new WrapperItem(-1, -1, this.orNa(info.Version), this.getString2(R.string.Version), false));
            list.add(new WrapperItem(-1, -1, this.orNa(info.Edition), this.getString2(R.string.Edition), false));
            list.add(new WrapperItem(-1, -1, this.orNa(info.OperatingSystem), this.getString2(R.string.sql_operating_system), false));
            list.add(new WrapperItem(-1, -1, this.orNa(info.Platform), this.getString2(R.string.Platform), false));
            list.add(new WrapperItem(-1, -1, this.orNa(info.Memory), this.getString2(R.string.memory), false));
            // ProcessorsCount goes through String.valueOf instead of orNa, so it gets no na
            // fallback.
            list.add(new WrapperItem(-1, -1, String.valueOf(info.ProcessorsCount), this.getString2(R.string.sql_processors), false));
            list.add(new WrapperItem(-1, -1, this.orNa(info.RootFolder), this.getString2(R.string.sql_root_folder), false));
        }
        return list;
    }

    /**
     * Only null is replaced; an empty string is shown as it is.
     */
    private String orNa(final String value) {
        return (value == null) ? this.getString2(R.string.na) : value;
    }

    @Override
    public final void onItemAdded(final ListItem item) {
        // Matched by identity: the item that buildItems put in the list must be this same
        // instance, or taps on it do nothing.
        if (item == this.databasesItem) {
            this.openScreen(new Bundle(), DatabasesFragment.class);
        }
    }

    @Override
    public final int getIconResource(final Serializable data) {
        return R.drawable.database;
    }

    @Override
    public final String getSubtitle(final Serializable data) {
        final SqlServerInfo info = (SqlServerInfo) data;
        // The loading text shows while info is null; after that, Edition is shown as it is,
        // without the na fallback.
        return (info == null) ? this.getString2(R.string.loading) : info.Edition;
    }

    @Override
    public final Integer getRefreshInterval() {
        return 15;
    }

    @Override
    public final String buildFooterText(final Serializable data) {
        final SqlServerInfo info = (SqlServerInfo) data;
        // Falls back to the feature_sqlserver text when either info or its Name is missing.
        return (info == null || info.Name == null) ? this.getString2(R.string.feature_sqlserver) : info.Name;
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(this.getContext(), R.string.sql_server_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(final ComputerMonitorClient client) {
        // The other methods cast the result to SqlServerInfo, so this must return that type or
        // null.
        return client.getSqlServerInfo(PcMonitorApp.getComputer().Identifier);
    }
}
