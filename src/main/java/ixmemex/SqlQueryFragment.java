/*
 * A table screen with two modes chosen by the "tableName" argument. With a table name, it browses
 * that table's records: the query is optional and there is no menu. Without one, it is a SQL
 * editor that runs the user's query against databaseName. loadData calls browseSqlTable or
 * runSqlServerQuery, and the getHeaders, getRows, getResultError and processResult methods read
 * the columns, rows, error and limited row count from the SqlQueryResult. In editor mode, the menu
 * saves the query as a bookmark or opens FavouriteQueriesFragment, and a query picked there comes
 * back through the pending target read in onResume.
 */
package ixmemex;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.sql.SqlQueryResult;

import java.io.Serializable;
import java.util.ArrayList;

import app.lock.ControllerFragment;
import app.loaders.TableFragment;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.ui.controllers.QueryFragment;
import app.util3.ResourceUtils;
import dialogs.ParentAwareDialogFragment;
import dialogs.SaveQueryDialogFragment;
import app.messages.MessageBuilder;

public final class SqlQueryFragment extends TableFragment {

    /**
     * Required argument, used by both modes and by bookmark saving.
     */
    private String databaseName;
    /**
     * When non-null, the screen is in table-browse mode. Most methods branch on whether it is
     * null.
     */
    private String tableName;

    @Override
    public final boolean hasMenu() {
        // The menu exists only in editor mode.
        return this.tableName == null;
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {

        // Repeats the hasMenu rule, so table mode never inflates the menu.
        if (this.tableName != null) {
            return;
        }

        inflater.inflate(R.menu.sqlquery, menu);
    }

    /**
     * Reacts to the save dialog. A null name saves nothing. The query text is read from the editor
     * view at this moment, not when the dialog opened.
     */
    @Override
    public final void onEvent(final ParentAwareDialogFragment dialog) {

        if (dialog instanceof SaveQueryDialogFragment) {
            final String title = ((SaveQueryDialogFragment) dialog).getQueryName();
            if (title != null) {
                TaskExecutor.execute(new SaveBookmarkTask(this.getContext(), PcMonitorApp.getComputer().Identifier, this.databaseName, title, ((QueryFragment) this.view).getQuery()), new Void[0]);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {

        final int id = item.getItemId();
        // Opens the dialog that asks for a bookmark name. Saving continues in onEvent.
        if (id == R.id.AddToFavorites) {

            this.applyModel(new SaveQueryDialogFragment());
            return true;
        }

        // Opens the favourites screen for the same database. A query picked there is applied in
        // onResume when this screen returns.
        if (id == R.id.LoadFavorite) {

            final Bundle bundle = new Bundle();
            bundle.putString("databaseName", this.databaseName);
            this.openScreen(bundle, FavouriteQueriesFragment.class);

            return true;
        }

        return false;
    }

    @Override
    public final void onResume() {

        if (this.tableName == null) {
            // Only editor mode takes the pending query, and it is placed in the editor before
            // super.onResume runs.
            final String query = PcMonitorApp.consumePendingNavigationTarget();
            if (query != null) {
                ((QueryFragment) this.view).setQuery(query);
            }
        }

        super.onResume();
    }

    @Override
    protected final ArrayList getHeaders(final Serializable data) {

        final SqlQueryResult queryData = (SqlQueryResult) data;
        // A null result gives null headers.
        return (queryData == null) ? null : queryData.Columns;
    }

    @Override
    protected final String getResultError(final Serializable data) {

        final SqlQueryResult queryData = (SqlQueryResult) data;
        // The error message is returned only when IsError is set. Otherwise the result is null.
        return ((queryData != null) && queryData.IsError) ? queryData.ErrorMessage : null;
    }

    @Override
    protected final String getEmptyError() {
        // Table mode shows the loading_top_100_records text when empty. Editor mode returns null.
        return (this.tableName == null) ? null : this.getString2(R.string.loading_top_100_records);
    }

    @Override
    protected final Integer processResult(final Serializable data) {

        // Returns a count only for a limited result in editor mode. For example, a limited result
        // holding 100 rows returns 100. Table mode, unlimited results and null rows all return
        // null.
        if (this.tableName == null) {
            final SqlQueryResult queryData = (SqlQueryResult) data;
            if ((queryData != null) && queryData.IsLimited) {
                final ArrayList rows = queryData.Rows;
                if (rows != null) {
                    return rows.size();
                }
            }
        }

        return null;
    }

    @Override
    protected final ArrayList getRows(final Serializable data) {

        final SqlQueryResult queryData = (SqlQueryResult) data;
        return ((queryData == null) ? null : queryData.Rows);
    }

    @Override
    protected final Serializable loadData(final ComputerMonitorClient client, final String query) {

        Serializable data = null;

        if (this.tableName != null) {
            // Browse mode ignores the query argument.
            data = client.browseSqlTable(PcMonitorApp.getComputer().Identifier, this.databaseName, this.tableName);
        } else {
            data = client.runSqlServerQuery(PcMonitorApp.getComputer().Identifier, this.databaseName, query);

            final SqlQueryResult queryData = (SqlQueryResult) data;
            // The fragment is copied into a local variable, so the null check and the post use the
            // same reference.
            final ControllerFragment fragment = this.fragment;
            // The row-count notice is posted to the main thread only for limited results that have
            // columns.
            if ((queryData != null) && (fragment != null) && queryData.IsLimited && (queryData.Columns != null)) {
                fragment.postToMainThread(new ShowRowCountRunnable(this, queryData));
            }
        }

        return data;
    }

    @Override
    protected final boolean isQueryOptional() {
        // isQueryOptional and requiresQuery are exact opposites. A query is needed only in editor
        // mode.
        return this.tableName != null;
    }

    @Override
    public final boolean requiresQuery() {
        return this.tableName == null;
    }

    @Override
    public final void onInitialize(final Bundle savedState, final Bundle arguments) {

        if (arguments == null) {
            throw new RuntimeException("arguments are mandatory");
        }

        this.databaseName = arguments.getString("databaseName");
        this.tableName = arguments.getString("tableName");
    }

    @Override
    public final String getTitle2() {

        // Table mode uses sql_browse_title and editor mode uses sql_query_title. Both are
        // formatted with the computer name.
        final int id = (this.tableName != null) ? R.string.sql_browse_title : R.string.sql_query_title;
        return ResourceUtils.getFormattedString(this.getContext(), id, PcMonitorApp.getComputer().Name);
    }

    // region BookmarkTask

    static final class SaveBookmarkTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * The task is static and keeps its own copies of what it needs, so it holds no reference
         * to the fragment.
         */
        private Context context;
        private String identifier;
        private String databaseName;
        private final String title;
        private final String query;

        public SaveBookmarkTask(final Context context, final String identifier, final String databaseName, final String title, final String query) {

            this.title = title;
            this.query = query;
            this.context = context;
            this.identifier = identifier;
            this.databaseName = databaseName;
        }

        @Override
        protected final Boolean doInBackground(final Void... params) {
            // The client takes the title before the database name, which is a different order from
            // this constructor.
            return new ComputerMonitorClient(this.context).addSqlServerQueryBookmark(this.identifier, this.title, this.databaseName, this.query);
        }

        @Override
        protected final void onPostExecute(final Boolean result) {
            // Shows a toast built from the result for the add-bookmark command.
            ToastUtils.show(this.context, MessageBuilder.buildCommandResult(this.context, result, R.string.command_add_query_bookmark));
        }
    }

    // endregion
}
