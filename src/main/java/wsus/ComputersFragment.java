/*
 * Pages through the monitored machine's WSUS computers under the filter stored in preferences,
 * treating 50 items as a full page. Each load sends the id of the last computer already held,
 * appends the new page onto the previous result, and sets lastReached when a page comes back
 * short. buildItems then adds either a loading row or a Load more row, and tapping the Load more
 * row starts the next load. onResume re-reads the preference that ComputerFiltersFragment writes
 * and, if it changed, discards the loaded pages.
 */
package wsus;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.wsus.WSUSComputer;
import com.prilatix.data.types.wsus.WSUSComputers;
import com.prilatix.data.types.wsus.WSUSGetComputersParameters;
import com.prilatix.data.types.wsus.WSUSUpdateStatusFilter;
import com.prilatix.ui.load.ListLoaderData;
import com.prilatix.ui.load.LoaderData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.text.StringUtils;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.BaseController;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import data.DataLoader;

import app.listitems.ComputerListItem;

public final class ComputersFragment extends ListController {
    /**
     * True once a short page arrives; it hides both the loading row and the Load more row.
     */
    private boolean lastReached = false;
    /**
     * True between a load request and its non-null result; while set, a loading row is shown
     * instead of Load more.
     */
    private boolean loading = false;
    private boolean initialLoad = true;
    private WSUSUpdateStatusFilter filter = WSUSUpdateStatusFilter.FailedOrNeeded;

    /**
     * Suffix appended to the loading text and to the count footer. Any, null and unlisted
     * constants add nothing.
     */
    private String getFilterLabel() {
        if (filter == null) {
            return "";
        }
        switch (filter) {
            case Failed:
                return getString2(R.string.LBFilterFailed);
            case Needed:
                return getString2(R.string.LBFilterNeeded);
            case InstalledOrNonApplicable:
                return getString2(R.string.LBFilterInstalledNA);
            case InstalledNonApplicableOrNoStatus:
                return getString2(R.string.LBFilterInstalledNANoStatus);
            case NoStatus:
                return getString2(R.string.LBFilterNoStatus);
            case FailedOrNeeded:
                return getString2(R.string.LBFilterFailedNeeded);
            default:
                return "";
        }
    }

    private void loadFilterPreference() {
        filter = WSUSUpdateStatusFilter.FailedOrNeeded;
        // Without an attached fragment the preference is not read, and the default stays.
        if (this.fragment != null) {
            int idx = BaseController.getPreferences().getWsusComputerFilter();
            // An out-of-range stored index leaves FailedOrNeeded in place; unlike
            // ComputerFiltersFragment, nothing is written back.
            if (idx < 0 || idx >= WSUSUpdateStatusFilter.values().length) {
                return;
            }
            filter = WSUSUpdateStatusFilter.values()[idx];
        }
    }

    @Override
    public final boolean hasMenu() {
        return true;
    }

    @Override
    public final void setupContext(Bundle state, Bundle args) {
        loadFilterPreference();
        // Saved state takes precedence over the preference. A bundle without "filter" yields null,
        // which getFilterLabel shows as no label and loadInBackground sends as FailedOrNeeded.
        if (state != null) {
            this.lastReached = state.getBoolean("lastReached", false);
            this.loading = state.getBoolean("loading", false);
            this.filter = (WSUSUpdateStatusFilter) state.getSerializable("filter");
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.wsus_computers, menu);
    }

    @Override
    protected final void onDataLoaded(LoaderData data, boolean incremental) {
        // Always applied without animation, whatever incremental says.
        applyList((ListLoaderData) data, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.filter) {
            return false;
        }
        // The filter screen saves its choice to preferences, and onResume picks it up when this
        // screen returns.
        pushScreen(ComputerFiltersFragment.class);
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Comparing the filter before and after the reread detects a change made while this screen
        // was hidden.
        WSUSUpdateStatusFilter oldFilter = filter;
        loadFilterPreference();
        if (oldFilter != filter) {
            // Filter changed elsewhere: drop the loaded pages and start over
            if (loader != null && ((DataLoader<ListLoaderData, WSUSComputers>) loader).getResult() != null) {
                ((DataLoader<ListLoaderData, WSUSComputers>) loader).setResult(null);
                loader.startLoading();
            }
            // Reset so the new filter starts from its first page, with a loading row shown
            // meanwhile.
            this.lastReached = false;
            this.loading = true;
            computeRefreshDelay();
        }
    }

    @Override
    public final void onRestoreState(Bundle state) {
        // The keys match those setupContext reads back.
        state.putBoolean("lastReached", lastReached);
        state.putBoolean("loading", loading);
        state.putSerializable("filter", filter);
    }

    @Override
    protected final ArrayList buildItems(Serializable data) {
        WSUSComputers result = (WSUSComputers) data;
        Context context = getContext();
        ArrayList<ListItem> list = new ArrayList<ListItem>();
        if (result == null) {
            list.add(new FooterItem(context.getString(R.string.loading_computers) + getFilterLabel()));
        } else if (result.isError()) {
            if (StringUtils.isBlank(result.getErrorMessage())) {
                list.add(new FooterItem(ResourceUtils.getString(context, R.string.data_not_available)));
            } else {
                list.add(new FooterItem(result.getErrorMessage()));
            }
        } else {
            Iterator it = result.getItems().iterator();
            while (it.hasNext()) {
                list.add(new ComputerListItem((WSUSComputer) it.next()));
            }
            // Once the last page is known, neither the loading row nor the Load more row is shown.
            if (!this.lastReached) {
                if (this.loading) {
                    list.add(new WrapperItem(context.getString(R.string.loading), null, 0));
                } else {
                    // This row is created with 1 as its first argument, and onItemAdded recognises
                    // it by stable id 1.
                    list.add(new WrapperItem(1, -1, context.getString(R.string.LoadMore), null, true));
                }
            }
            // The wording depends on lastReached. For example, 50 items with more pending read as
            // "loaded", while 62 after a short last page read as "found".
            StringBuilder sb = new StringBuilder(ResourceUtils.getQuantityString2(context, this.lastReached ? R.plurals.computers_found : R.plurals.computers_loaded, result.getItems().size()));
            sb.append(getFilterLabel());
            android.support.v4.media.ListHelper.addCountFooter(sb.toString(), list);
        }
        return list;
    }

    @Override
    public final void onItemAdded(ListItem item) {
        if (item instanceof ComputerListItem) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("computer", ((ComputerListItem) item).getItem());
            openScreen(bundle, ComputerDetailsFragment.class);
        } else if ((item instanceof WrapperItem) && item.getStableId() == 1) {
            this.loading = true;
            loader.startLoading();
            scheduleRefresh();
        }
    }

    @Override
    public final LoaderData createDefaultData() {
        // Marks the next applyList as the first one for fresh data.
        this.initialLoad = true;
        return (ListLoaderData) super.createDefaultData();
    }

    @Override
    protected final void applyList(ListLoaderData data, boolean animated) {
        if (this.initialLoad) {
            this.initialLoad = false;
        }
        super.applyList(data, false);
    }

    @Override
    public final Integer getRefreshInterval() {
        return null;
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.all_computers_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        // The previous result, or null at first and after onResume clears it. Its last item's id
        // becomes the paging cursor.
        WSUSComputers existing = (WSUSComputers) this.loader.getResult();
        WSUSGetComputersParameters parameters = new WSUSGetComputersParameters();
        parameters.setFilter(this.filter != null ? this.filter : WSUSUpdateStatusFilter.FailedOrNeeded);
        // An errored or empty previous result sends no lastId, so the first page is requested.
        if (existing != null && existing.getItems().size() > 0 && !existing.isError()) {
            parameters.setLastId(existing.getItems().get(existing.getItems().size() - 1).getId());
        }
        WSUSComputers result = client.getWsusComputers(PcMonitorApp.getComputer().Identifier, parameters);
        // A full page of 50 means more computers may follow
        this.lastReached = true;
        // For example, a page of 50 keeps lastReached false, while a page of 12, an error or a
        // missing item list sets it true.
        if (result != null && result.getItems() != null && !result.isError() && result.getItems().size() >= 50) {
            this.lastReached = false;
        }
        // A null response returns null, and loading is not cleared.
        if (result == null) {
            return null;
        }
        // Pages accumulate in the existing list, and the result is handed that list: 50 held plus
        // 12 new gives one result of 62 items.
        if (existing != null && existing.getItems().size() > 0) {
            if (result.getItems() != null) {
                existing.getItems().addAll(result.getItems());
            }
            result.setItems(existing.getItems());
        }
        // Cleared only once a non-null response is in hand.
        this.loading = false;
        return result;
    }
}
