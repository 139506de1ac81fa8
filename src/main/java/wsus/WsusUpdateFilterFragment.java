/*
 * Presents a selectable list of WSUS update filters, one group for approval state and one for
 * install status, and stores the choice in instance preferences. setupContext loads both stored
 * ordinals before the list is built. buildItems turns each enum constant into a checkable row
 * whose stable id encodes both which enum and which constant it stands for. onItemAdded decodes a
 * tapped row back into a filter, persists it through saveFilters, and calls invalidateMenu and
 * computeRefreshDelay. The options menu offers a clear action that resets both filters to Any; no
 * remote data is used, since the rows come from the enums alone.
 */
package wsus;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.prilatix.R;
import com.prilatix.data.types.wsus.WSUSUpdateApprovalState;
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

public final class WsusUpdateFilterFragment extends ListController {
    /**
     * Defaults used until setupContext reads the stored values; saveFilters also writes these in
     * place of a null field.
     */
    private WSUSUpdateStatusFilter statusFilter = WSUSUpdateStatusFilter.FailedOrNeeded;
    private WSUSUpdateApprovalState approvalFilter = WSUSUpdateApprovalState.Unapproved;

    /**
     * Both filters are stored as enum ordinals, so the saved integers depend on the order of the
     * enum constants; a null field is saved as its default instead of failing on ordinal().
     */
    private void saveFilters() {
        InstanceSettings preferences = BaseController.getPreferences();
        WSUSUpdateStatusFilter filter = this.statusFilter;
        preferences.setWsusUpdatesFilter((filter == null ? WSUSUpdateStatusFilter.FailedOrNeeded : filter).ordinal());
        InstanceSettings preferences2 = BaseController.getPreferences();
        WSUSUpdateApprovalState state = this.approvalFilter;
        preferences2.setWsusUpdatesApproval((state == null ? WSUSUpdateApprovalState.Unapproved : state).ordinal());
    }

    @Override
    public final boolean hasMenu() {
        return true;
    }

    @Override
    public final void setupContext(Bundle savedInstanceState, Bundle savedState) {
        this.statusFilter = WSUSUpdateStatusFilter.FailedOrNeeded;
        int intStatusFilter = BaseController.getPreferences().getWsusUpdatesFilter();
        // A stored ordinal outside 0 to length-1 is replaced by the default, and the default is
        // written back so the next read finds a valid value.
        if (intStatusFilter < 0 || intStatusFilter >= WSUSUpdateStatusFilter.values().length) {
            BaseController.getPreferences().setWsusUpdatesFilter(this.statusFilter.ordinal());
        } else {
            this.statusFilter = WSUSUpdateStatusFilter.values()[intStatusFilter];
        }
        this.approvalFilter = WSUSUpdateApprovalState.Unapproved;
        int intApprovalFilter = BaseController.getPreferences().getWsusUpdatesApproval();
        if (intApprovalFilter < 0 || intApprovalFilter >= WSUSUpdateApprovalState.values().length) {
            // Rewrites both stored values: the status resolved just above and the approval default
            // set on the previous line.
            saveFilters();
        } else {
            this.approvalFilter = WSUSUpdateApprovalState.values()[intApprovalFilter];
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.wsus_update_filters, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the clear action is handled here; returning false leaves any other item to other
        // handlers.
        if (item.getItemId() != R.id.clear_filter) {
            return false;
        }
        // Each filter is reset to Any and saved in turn, with invalidateMenu and
        // computeRefreshDelay called after each change.
        this.statusFilter = WSUSUpdateStatusFilter.Any;
        saveFilters();
        invalidateMenu();
        computeRefreshDelay();
        this.approvalFilter = WSUSUpdateApprovalState.Any;
        saveFilters();
        invalidateMenu();
        computeRefreshDelay();
        return true;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem clearFilterItem = menu.findItem(R.id.clear_filter);
        if (clearFilterItem != null) {
            // The clear action is hidden only when both filters are already Any, since clearing
            // would then change nothing.
            clearFilterItem.setVisible((this.statusFilter == WSUSUpdateStatusFilter.Any && this.approvalFilter == WSUSUpdateApprovalState.Any) ? false : true);
        }
    }

    @Override
    protected final ArrayList buildItems(Serializable inData) {
        ArrayList items = new ArrayList();
        String label = "";
        items.add(new ListHeaderItem(getString2(R.string.Approval)));
        for (WSUSUpdateApprovalState approvalState : WSUSUpdateApprovalState.values()) {
            // Approval rows take ids 0 to length-1 straight from the ordinal, and onItemAdded
            // relies on this range to tell them apart from status rows.
            int ordinal = approvalState.ordinal() + 0;
            String approvalLabel = label;
            switch (approvalState) {
                case Unapproved:
                    approvalLabel = getString2(R.string.Unapproved);
                    break;
                case Approved:
                    approvalLabel = getString2(R.string.Approved);
                    break;
                case Declined:
                    approvalLabel = getString2(R.string.Declined);
                    break;
                case Any:
                    approvalLabel = getString2(R.string.AnyExceptDeclined);
                    break;
            }
            // The row equal to the current approval filter is the one shown as selected.
            items.add(new SitemapItem(approvalLabel, null, ordinal, approvalState == this.approvalFilter));
        }
        items.add(new ListHeaderItem(ResourceUtils.getString(getContext(), R.string.status)));
        // Status entries use ids placed after the approval entries
        for (WSUSUpdateStatusFilter filter : WSUSUpdateStatusFilter.values()) {
            // For example, with four approval constants, the status constant at ordinal 2 gets id
            // 6, which onItemAdded maps back to ordinal 2 by subtracting 4.
            int stableId = filter.ordinal() + WSUSUpdateApprovalState.values().length;
            switch (filter) {
                case FailedOrNeeded:
                    label = getString2(R.string.FailedNeeded);
                    break;
                case InstalledOrNonApplicable:
                    label = getString2(R.string.InstalledNA);
                    break;
                case InstalledNonApplicableOrNoStatus:
                    label = getString2(R.string.InstalledNANoStatus);
                    break;
                case Failed:
                    label = getString2(R.string.failed);
                    break;
                case Needed:
                    label = getString2(R.string.Needed);
                    break;
                case NoStatus:
                    label = getString2(R.string.NoStatus);
                    break;
                case Any:
                    label = getString2(R.string.any);
                    break;
                default:
                    label = "";
                    break;
            }
            items.add(new SitemapItem(label, null, stableId, filter == this.statusFilter));
        }
        return items;
    }

    @Override
    public final void onItemAdded(ListItem listItem) {
        // Header rows are skipped because only SitemapItem rows carry filter ids, and negative ids
        // are ignored.
        if ((listItem instanceof SitemapItem) && listItem.getStableId() >= 0) {
            if (listItem.getStableId() < ((long) WSUSUpdateApprovalState.values().length)) {
                this.approvalFilter = WSUSUpdateApprovalState.values()[(int) listItem.getStableId()];
                saveFilters();
                invalidateMenu();
                computeRefreshDelay();
                return;
            }
            // Ids past the approval range are shifted back to a status ordinal; an id beyond the
            // status range changes nothing.
            int stableId = ((int) listItem.getStableId()) - WSUSUpdateApprovalState.values().length;
            if (stableId >= 0 && stableId < WSUSUpdateStatusFilter.values().length) {
                this.statusFilter = WSUSUpdateStatusFilter.values()[stableId];
                saveFilters();
                invalidateMenu();
                computeRefreshDelay();
            }
        }
    }

    @Override
    public final Integer getRefreshInterval() {
        return null;
    }

    @Override
    public final String getTitle2() {
        return getString2(R.string.UpdateFilters);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient computerMonitorClient) {
        // Returns a constant without using the client, because buildItems ignores its input and
        // builds rows from the enums.
        return "";
    }
}
