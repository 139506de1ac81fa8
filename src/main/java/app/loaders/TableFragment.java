/*
 * Loads tabular data for a query string and copies headers and rows into table loader data that a
 * query view shows. The query is restored from and saved to state under "query", changed through
 * setQuery, and passed to the subclass's loadData on each background load. Results go through
 * fillData, where the subclass's error check decides whether headers, rows and processResult are
 * used. Refreshes wait for a query only when a subclass says one is required and not optional.
 */
package app.loaders;

import android.os.Bundle;

import app.remote.ComputerMonitorClient;
import app.ui.controllers.BaseFragment;
import app.ui.controllers.QueryFragment;

import com.prilatix.PcMonitorApp;
import com.prilatix.ui.load.LoaderData;
import com.prilatix.ui.load.TableLoaderData;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class TableFragment<D extends java.io.Serializable>
        extends BaseController {

    /**
     * Null until restored from saved state or set by setQuery; passed unchanged to loadData, so
     * loadData may receive null.
     */
    private String query;

    @Override
    public final void setupContext(Bundle savedInstanceState, Bundle intent) {
        if (savedInstanceState != null) {
            query = savedInstanceState.getString("query");
        }
        // Called after the query is restored, so subclass setup sees the saved query.
        onInitialize(savedInstanceState, intent);
    }

    @SuppressWarnings("unused")
    protected void onInitialize(Bundle savedInstanceState, Bundle intent) {
    }

    @Override
    protected final void onRestoreState(Bundle outState) {
        // Only the query is saved, and the method is final, so subclasses have no hook to save
        // extra state here.
        outState.putString("query", query);
    }

    @Override
    protected final LoaderData createData() {
        return new TableLoaderData();
    }

    @Override
    protected final BaseFragment createView() {
        return new QueryFragment();
    }

    /**
     * The default of false means a refresh is scheduled even with no query.
     */
    public boolean requiresQuery() {
        return false;
    }

    protected boolean isQueryOptional() {
        return false;
    }

    /**
     * Example: requiresQuery true, isQueryOptional false and query null returns early; if
     * isQueryOptional is true, the refresh goes ahead and loadData receives a null query.
     */
    @Override
    public final void scheduleRefresh() {

        // Wait for a query when one is required
        if (requiresQuery()
                && !isQueryOptional()
                && (query == null))
            return;

        computeRefreshDelay();
    }

    public final void setQuery(String query) {

        // Reset list
        fragment.getLoaderManager().destroyLoader(getLoaderId());
        // The loader is destroyed and its notification data removed before the new query is
        // stored, so the next load starts fresh and shows no rows from the old query.
        PcMonitorApp.removeNotificationData(getLoaderId());

        this.query = query;
        // Unlike scheduleRefresh, this always asks for a refresh, even when the new query is null.
        computeRefreshDelay();
    }

    @Override
    protected final D loadInBackground(ComputerMonitorClient client) {
        return loadData(client, query);
    }

    protected abstract D loadData(ComputerMonitorClient client, String query);

    protected abstract String getResultError(D result);

    @Override
    public final Integer getRefreshInterval() {
        return null;
    }

    protected abstract Integer processResult(D result);

    protected abstract String getEmptyError();

    protected abstract ArrayList<String> getHeaders(D result);

    protected abstract ArrayList<String[]> getRows(D result);

    @Override
    protected final void fillData(LoaderData data, Serializable result, String error) {

        // The cast holds because createData always creates a TableLoaderData.
        TableLoaderData tableData = (TableLoaderData) data;

        // Handle error
        if (result == null) {
            // A null result means the load failed, so only the passed error is kept and the
            // subclass methods are not called.
            tableData.setError(error);
            return;
        }

        // Store data
        tableData.setError(getResultError((D) result));
        // Headers, rows and processResult are used only when the result check returned null; the
        // Integer that processResult returns is not used here.
        if (tableData.getError() == null) {
            tableData.setHeaders(getHeaders((D) result));
            tableData.setRows(getRows((D) result));
            processResult((D) result);
        }
    }

    @Override
    protected final void fillDefaults(LoaderData data) {
        ((TableLoaderData) data).setError(getEmptyError());
    }
}
