/*
 * Keeps a search string and runs the loader's background query with it, for list screens that show
 * the results of a user search. The search string is restored from saved state, saved again under
 * the same "searchString" key, and handed to the subclass's loadResults on each load. Setting a
 * new search string drops the loader's notification data and asks for a new refresh delay. A
 * search view supplies whether a search is running, and that gates refreshes.
 */
package app.loaders;

import android.os.Bundle;

import app.remote.ComputerMonitorClient;
import app.text.StringUtils;
import app.ui.controllers.SearchFragment;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.ui.load.ListLoaderData;
import com.prilatix.ui.load.LoaderData;

import java.io.Serializable;

public abstract class SearchListFragment<D extends Serializable>
        extends BaseListController {

    /**
     * Read on the background load and written by setSearchString or by restoring saved state; null
     * until either happens.
     */
    protected String searchString;
    /**
     * Filled from resources in setupContext, so getSearchError returns null for an empty string if
     * it is called before setup.
     */
    private String emptySearchError = null;

    public void onSearchReset() {
    }

    @Override
    public void setupContext(Bundle savedInstanceState, Bundle intent) {

        if (savedInstanceState != null) {
            searchString = savedInstanceState.getString("searchString");
        }

        // Read here on every setup so the message matches the current resources.
        emptySearchError = fragment.getContext().getResources().getString(
                R.string.error_search_string_empty
        );

        // Runs after searchString and emptySearchError are set, so subclasses can rely on both in
        // their setup hook.
        onInitialize(savedInstanceState, intent);
    }

    @SuppressWarnings("unused")
    protected void onInitialize(Bundle savedInstanceState, Bundle intent) {
    }

    @Override
    protected void onRestoreState(Bundle outState) {
        // Written under the same key that setupContext reads, so a recreated screen resumes the
        // same search.
        outState.putString("searchString", searchString);
        onSaveState2(outState);
    }

    @SuppressWarnings("unused")
    protected void onSaveState2(Bundle outState) {
    }

    @Override
    protected final LoaderData createData() {
        return new ListLoaderData();
    }

    protected abstract D loadResults(ComputerMonitorClient client, String searchString);

    public void setSearchString(String searchString) {
        this.searchString = searchString;
        // Clears the data held for this loader before the next refresh, so results from the
        // previous search are not kept for the new one.
        PcMonitorApp.removeNotificationData(getLoaderId());
        computeRefreshDelay();
    }

    @Override
    public void scheduleRefresh() {

        // Outside of a running search, refresh only once the loader holds a result or an error
        if (!((SearchFragment) view).isSearchRunning()) {
            // With no loader, or a loader holding neither a result nor an error, nothing has been
            // searched yet, so the refresh is skipped.
            if ((loader == null)
                    || (loader.getResult() == null && loader.getError() == null))
                return;
        }
        computeRefreshDelay();
    }

    @Override
    protected SearchFragment createView() {
        return new SearchFragment();
    }

    @Override
    public final Integer getRefreshInterval() {
        // Final, so no search list can set a refresh interval of its own.
        return null;
    }

    public boolean isSearchEnabled() {
        return true;
    }

    @Override
    protected final D loadInBackground(ComputerMonitorClient client) {
        // Passes the current searchString, which may be null if no search has been set or
        // restored.
        return loadResults(client, searchString);
    }

    /**
     * Validate search parameters
     */
    public String getSearchError(String searchString) {

        // Validate blank search string
        if (StringUtils.isEmpty(searchString))
            return emptySearchError;

        // A null return means the search string passed validation; any non-empty string, including
        // one of only spaces if StringUtils treats it as non-empty, is accepted.
        return null;
    }
}
