/*
 * Lets the user pick one WSUSUpdateStatusFilter for the WSUS computer list and stores its ordinal
 * in the shared preferences, where ComputersFragment reads it back. The rows are built locally
 * from the enum's values, with the current choice checked. Selecting a row or the clear action
 * updates the field, writes the ordinal, invalidates the menu and calls computeRefreshDelay.
 */
package wsus;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.prilatix.R;
import com.prilatix.data.types.wsus.WSUSUpdateStatusFilter;
import com.prilatix.preferences.InstanceSettings;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.SitemapItem;
import app.loaders.BaseController;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

public final class ComputerFiltersFragment extends ListController {
    /**
     * Defaults to FailedOrNeeded, the same default ComputersFragment uses.
     */
    private WSUSUpdateStatusFilter filter = WSUSUpdateStatusFilter.FailedOrNeeded;

    @Override
    public final boolean hasMenu() {
        return true;
    }

    @Override
    public final void setupContext(Bundle state, Bundle args) {
        // Reset first so a value from an earlier setup never survives an invalid stored index.
        filter = WSUSUpdateStatusFilter.FailedOrNeeded;
        int idx = BaseController.getPreferences().getWsusComputerFilter();
        if (idx < 0 || idx >= WSUSUpdateStatusFilter.values().length) {
            // Stored value is out of range: persist the default instead
            InstanceSettings preferences = BaseController.getPreferences();
            WSUSUpdateStatusFilter current = filter;
            if (current == null) {
                current = WSUSUpdateStatusFilter.Any;
            }
            // Overwrites the bad index with the default's ordinal, so the next read is valid. The
            // early return leaves filter at FailedOrNeeded.
            preferences.setWsusComputerFilter(current.ordinal());
            return;
        }
        // The stored value is an ordinal, so reordering the enum changes which filter an existing
        // preference selects.
        filter = WSUSUpdateStatusFilter.values()[idx];
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.wsus_computer_filters, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the clear action is handled here; returning false reports any other item as not
        // handled.
        if (item.getItemId() != R.id.clear_filter) {
            return false;
        }
        // Clearing means Any, which also hides the clear item the next time onPrepareOptionsMenu
        // runs.
        filter = WSUSUpdateStatusFilter.Any;
        InstanceSettings preferences = BaseController.getPreferences();
        WSUSUpdateStatusFilter current = filter;
        preferences.setWsusComputerFilter(current == null ? WSUSUpdateStatusFilter.Any.ordinal() : current.ordinal());
        // invalidateMenu makes the menu be prepared again, so the clear item's visibility follows
        // the new filter.
        invalidateMenu();
        computeRefreshDelay();
        return true;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem clearFilter = menu.findItem(R.id.clear_filter);
        if (clearFilter != null) {
            // Visible only while a filter other than Any is active.
            clearFilter.setVisible(filter != WSUSUpdateStatusFilter.Any);
        }
    }

    @Override
    protected final ArrayList buildItems(Serializable data) {
        return buildFilterItems();
    }

    @Override
    public final void onItemAdded(ListItem item) {
        // The stable id is used as an enum ordinal, matching the ordinal passed to each
        // SitemapItem in buildFilterItems. The instanceof test skips the header, and the range
        // check keeps the array lookup from throwing.
        if ((item instanceof SitemapItem) && item.getStableId() >= 0L && item.getStableId() < (long) WSUSUpdateStatusFilter.values().length) {
            filter = WSUSUpdateStatusFilter.values()[(int) item.getStableId()];
            InstanceSettings preferences = BaseController.getPreferences();
            WSUSUpdateStatusFilter current = filter;
            preferences.setWsusComputerFilter(current == null ? WSUSUpdateStatusFilter.Any.ordinal() : current.ordinal());
            invalidateMenu();
            computeRefreshDelay();
        }
    }

    @Override
    public final Integer getRefreshInterval() {
        return null;
    }

    protected final ArrayList buildFilterItems() {
        ArrayList<ListItem> list = new ArrayList<ListItem>();
        // value is reused: first as the header text, then overwritten with each row's label.
        String value = ResourceUtils.getString(getContext(), R.string.status);
        list.add(new ListHeaderItem(value));
        // One row per enum constant in declaration order, so row positions and ordinals line up.
        for (WSUSUpdateStatusFilter filter2 : WSUSUpdateStatusFilter.values()) {
            int ordinal2 = filter2.ordinal();
            boolean z = true;
            switch (filter2) {
                case FailedOrNeeded:
                    value = getString2(R.string.FailedNeeded);
                    break;
                case Failed:
                    value = getString2(R.string.failed);
                    break;
                case Needed:
                    value = getString2(R.string.Needed);
                    break;
                case InstalledOrNonApplicable:
                    value = getString2(R.string.InstalledNA);
                    break;
                case InstalledNonApplicableOrNoStatus:
                    value = getString2(R.string.InstalledNANoStatus);
                    break;
                case NoStatus:
                    value = getString2(R.string.NoStatus);
                    break;
                case Any:
                    value = getString2(R.string.any);
                    break;
                // A constant without a case still gets a row, with an empty label.
                default:
                    value = "";
                    break;
            }
            // Only the row equal to the current filter is checked.
            if (filter2 != filter) {
                z = false;
            }
            list.add(new SitemapItem(value, null, ordinal2, z));
        }
        return list;
    }

    @Override
    public final String getTitle2() {
        return getString2(R.string.ComputerFilters);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        // No remote data is needed; buildItems ignores its argument and builds the list from the
        // enum.
        return "";
    }
}
