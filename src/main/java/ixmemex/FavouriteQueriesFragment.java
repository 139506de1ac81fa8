/*
 * Lists the saved SQL query bookmarks for one database and lets the user pick or remove one.
 * Tapping a bookmark stores its query text as the app's pending navigation target and goes back.
 * SqlQueryFragment.onResume then picks that text up into its editor. An intercepted bookmark
 * records its Id in queryId and shows a prompt with a remove action, after which onConfigured
 * starts RemoveBookmarkTask. On success, the task deletes the matching bookmark from the loader's
 * cached result and notifies the loader, so the list updates without a new fetch.
 */
package ixmemex;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.sql.SqlQueryBookmark;
import com.prilatix.data.types.sql.SqlQueryBookmarks;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.ui.sql.SqlQueryBookmarkItem;
import app.util3.ResourceUtils;
import app.messages.MessageBuilder;
import app.toast.ToastUtils;

public final class FavouriteQueriesFragment extends ListController {

    /**
     * Required argument, passed to the server as the filter for bookmarks.
     */
    private String databaseName;
    /**
     * Id of the bookmark picked for removal. It is set in shouldIntercept and written to saved
     * state, so the removal prompt can still act after the fragment is recreated.
     */
    private String queryId;

    public FavouriteQueriesFragment() {
    }

    @Override
    public final void onConfigured(final int pos) {

        // When no bookmark has been picked, nothing is removed.
        if (this.queryId != null) {
            TaskExecutor.execute(new RemoveBookmarkTask(this.queryId, this.getContext(), PcMonitorApp.getComputer().Identifier), new Void[0]);
        }
    }

    @Override
    public final void setupContext(final Bundle savedState, final Bundle arguments) {

        if (arguments == null) {
            throw new RuntimeException("arguments are mandatory");
        }

        this.databaseName = arguments.getString("databaseName");

        // A saved queryId exists only when the fragment is being recreated.
        if (savedState != null) {
            this.queryId = savedState.getString("queryId");
        }
    }

    @Override
    protected final void onRestoreState(final Bundle state) {
        // Despite its name, this method writes queryId into the bundle. The key must match the one
        // read in setupContext.
        state.putString("queryId", this.queryId);
    }

    @Override
    protected final ArrayList buildItems(final Serializable data) {

        final SqlQueryBookmarks bookmarks = (SqlQueryBookmarks) data;

        final Context context = this.getContext();
        final ArrayList list = new ArrayList();

        if (bookmarks == null) {
            list.add(new FooterItem(this.getString2(R.string.loading_favorites)));
            return list;
        }

        // Bookmarks is iterated without a null check, so a loaded result must carry a list.
        for (final SqlQueryBookmark bookmark : bookmarks.Bookmarks) {
            list.add(new SqlQueryBookmarkItem(bookmark));
        }

        android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString2(context, R.plurals.queries_found, bookmarks.Bookmarks.size()), list);
        return list;
    }

    @Override
    public final void onItemAdded(final ListItem item) {

        if (item instanceof SqlQueryBookmarkItem) {
            // Only the query text travels back. It is handed over through the app-wide pending
            // target rather than through a result bundle.
            PcMonitorApp.setPendingNavigationTarget(((SqlQueryBookmark) ((SqlQueryBookmarkItem) item).getItem()).Query);
            this.goBack();
        }
    }

    @Override
    public final boolean shouldIntercept(final ListItem item) {

        if (item instanceof SqlQueryBookmarkItem) {
            this.queryId = ((SqlQueryBookmark) ((SqlQueryBookmarkItem) item).getItem()).Id;
            // Returning true tells the caller that this item was handled here.
            this.showError(0, this.getString2(R.string.RemoveQueryFromFavourites), this.getString2(R.string.remove));
            return true;
        }

        return false;
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(this.getContext(), R.string.favourite_queries_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(final ComputerMonitorClient client) {
        return client.getSqlQueryBookmarks(PcMonitorApp.getComputer().Identifier, this.databaseName);
    }

    // region RemoveBookmarkTask

    final class RemoveBookmarkTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * The context is used both to build the client in the background and to show the toast
         * afterwards.
         */
        private Context context;
        private String identifier;
        private final String queryId;

        public RemoveBookmarkTask(final String queryId, final Context context, final String identifier) {

            this.queryId = queryId;
            this.context = context;
            this.identifier = identifier;
        }

        @Override
        protected final Boolean doInBackground(final Void... params) {
            // Runs off the main thread with a new client for each call.
            return new ComputerMonitorClient(this.context).removeSqlQueryBookmark(this.identifier, this.queryId);
        }

        @Override
        protected final void onPostExecute(final Boolean result) {

            // A null result counts as failure.
            final boolean success = Boolean.TRUE.equals(result);

            ToastUtils.show(this.context, MessageBuilder.buildCommandResult(this.context, success, R.string.command_remove_query_bookmark));
            // The cached list is touched only on success and only if the loader still holds a
            // result with a list. The loop removes the first bookmark whose Id matches. It breaks
            // at once, because continuing to iterate the ArrayList after remove() would throw
            // ConcurrentModificationException.
            if (success && (FavouriteQueriesFragment.this.loader.getResult() != null) && (((SqlQueryBookmarks) FavouriteQueriesFragment.this.loader.getResult()).Bookmarks != null)) {
                for (final SqlQueryBookmark bookmark : ((SqlQueryBookmarks) FavouriteQueriesFragment.this.loader.getResult()).Bookmarks) {
                    if (this.queryId.equals(bookmark.Id)) {
                        ((SqlQueryBookmarks) FavouriteQueriesFragment.this.loader.getResult()).Bookmarks.remove(bookmark);
                        FavouriteQueriesFragment.this.loader.notifyDataChanged();
                        break;
                    }
                }
            }
        }
    }

    // endregion
}
