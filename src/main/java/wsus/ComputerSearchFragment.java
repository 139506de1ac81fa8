/*
 * Runs a WSUS computer search for the monitored machine and lists the matches. Tapping a match
 * opens ComputerDetailsFragment with the computer under the "computer" key that screen requires.
 * loadResults sends the query, and buildItems turns the result, or null while searching, into rows
 * followed by a single footer.
 */
package wsus;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.wsus.WSUSComputer;
import com.prilatix.data.types.wsus.WSUSSearchComputersResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.text.StringUtils;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.loaders.SearchListFragment;
import app.remote.ComputerMonitorClient;
import app.ui.controllers.SearchFragment;
import app.util3.ResourceUtils;

import app.listitems.ComputerListItem;

public final class ComputerSearchFragment extends SearchListFragment {
    @Override
    protected final ArrayList buildItems(Serializable data) {
        WSUSSearchComputersResult result = (WSUSSearchComputersResult) data;
        Context context = getContext();
        ArrayList<ListItem> list = new ArrayList<ListItem>();
        // null means the search has not returned yet.
        if (result == null) {
            list.add(new FooterItem(context.getString(R.string.searching_computers)));
        } else if (result.isError()) {
            // A blank server message falls back to the generic not-available text.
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
            // With no results the footer shows the not-found text. Otherwise hasMoreItems picks
            // the "displayed" plural over "found": for example, 25 items with more available use
            // computers_displayed with quantity 25.
            int size = result.getItems().size();
            boolean hasMoreItems = result.isHasMoreItems();
            Context context2 = getContext();
            list.add(size == 0 ? new FooterItem(ResourceUtils.getString(context2, R.string.no_computers_found)) : new FooterItem(ResourceUtils.getQuantityString2(context2, hasMoreItems ? R.plurals.computers_displayed : R.plurals.computers_found, size)));
        }
        return list;
    }

    @Override
    public final void onItemAdded(ListItem item) {
        if (item instanceof ComputerListItem) {
            Bundle bundle = new Bundle();
            // Uses the same key that ComputerDetailsFragment.setupContext reads; that method
            // throws if the arguments are absent.
            bundle.putSerializable("computer", ((ComputerListItem) item).getItem());
            openScreen(bundle, ComputerDetailsFragment.class);
        }
    }

    @Override
    protected final SearchFragment createView() {
        SearchFragment view = new SearchFragment();
        view.setHintComputers();
        return view;
    }

    @Override
    protected final Serializable loadResults(ComputerMonitorClient client, String query) {
        // Sends the monitored machine's Identifier with the raw query text.
        return client.getWsusSearchComputersResult(PcMonitorApp.getComputer().Identifier, query);
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.wsus_computer_search_title, PcMonitorApp.getComputer().Name);
    }
}
