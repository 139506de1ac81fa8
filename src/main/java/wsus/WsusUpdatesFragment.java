/*
 * Shows a paged list of WSUS updates for the current computer, narrowed by a preset taken from the
 * arguments and by status and approval filters kept in preferences. loadInBackground fetches one
 * page at a time, passing the id of the last update already held so the server continues from
 * there, and joins each page onto the list loaded so far. buildItems turns that growing result
 * into update rows, a loading or "load more" row, and a count footer. The lastReached and loading
 * flags are shared by the background load and the row building, and are written in onRestoreState
 * and read back in setupContext along with both filters. While the screen is resumed, a topic
 * listener patches single updates in place when approval or decline notices arrive, and closes the
 * screen when all updates were approved.
 */
package wsus;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.wsus.WSUSUpdate;
import com.prilatix.data.types.wsus.WSUSUpdateApprovalState;
import com.prilatix.data.types.wsus.WSUSUpdateDetails;
import com.prilatix.data.types.wsus.WSUSUpdateListParameters;
import com.prilatix.data.types.wsus.WSUSUpdatePreset;
import com.prilatix.data.types.wsus.WSUSUpdateStatus;
import com.prilatix.data.types.wsus.WSUSUpdateStatusFilter;
import com.prilatix.data.types.wsus.WSUSUpdates;
import com.prilatix.ui.load.ListLoaderData;
import com.prilatix.ui.load.LoaderData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.BaseController;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.text.StringUtils;
import app.util3.ResourceUtils;
import wsusitems.UpdateItem;

public final class WsusUpdatesFragment extends ListController {

    /**
     * True once a fetched page comes back short, in error or null; while false, buildItems adds a
     * loading or "load more" row below the updates.
     */
    private boolean lastReached;
    /**
     * Set when another page has been requested and cleared when loadInBackground finishes; it
     * picks which of the two extra rows buildItems shows.
     */
    private boolean loading;
    private WSUSUpdatePreset preset;
    private WSUSUpdateStatusFilter statusFilter;
    private boolean initialLoad;
    private WSUSUpdateApprovalState approvalState;
    /**
     * Registered in onResume for three topics and removed in onDetach or once all updates are
     * approved; each branch looks up the affected update in the current result and redraws the
     * list only if it is found.
     */
    private PcMonitorApp.TopicListener approvalListener = new PcMonitorApp.TopicListener() {

        @Override
        public final void onTopicNotified(String topicId) {
            if ("wsus_all_updates_approved".equals(topicId)) {
                // Removing this listener before notifying the same topic again keeps this handler
                // from receiving its own re-notification.
                PcMonitorApp.removeListener(this);
                PcMonitorApp.notifyTopic(topicId);
                goBack();
            } else if ("wsus_update_approved".equals(topicId)) {
                String updateId = (String) PcMonitorApp.takeAttribute(java.lang.String.class, "wsus_approved_update_id", true);
                String approval = (String) PcMonitorApp.takeAttribute(java.lang.String.class, "wsus_approved_update_status", false);
                // Returns null when no result is loaded yet or no id was stored, so the notice is
                // then ignored.
                Object update = WsusUpdatesFragment.findUpdateById((WSUSUpdates)peekResult(), updateId);
                if (update != null) {
                    ((WSUSUpdate)update).setApproval(approval);
                    loader.notifyDataChanged();
                }
            } else if ("wsus_command_declined".equals(topicId)) {
                String updateId = (String) PcMonitorApp.takeAttribute(java.lang.String.class, "wsus_declined_update_id", true);
                Object declined = WsusUpdatesFragment.findUpdateById((WSUSUpdates)peekResult(), updateId);
                if (declined != null) {
                    ((WSUSUpdate)declined).setApproval("Declined");
                    ((WSUSUpdate)declined).setStatus(WSUSUpdateStatus.Success);
                    loader.notifyDataChanged();
                }
            }
        }
    };

    /**
     * These defaults are the same values loadFilterPreferences falls back to when nothing valid is
     * stored.
     */
    public WsusUpdatesFragment() {
        super();
        initialLoad = true;
        approvalState = WSUSUpdateApprovalState.Unapproved;
        statusFilter = WSUSUpdateStatusFilter.FailedOrNeeded;
        loading = false;
        lastReached = false;
    }

    /**
     * Returns the footer text below the list: a fixed message when nothing was loaded, otherwise a
     * count phrase followed by the status and approval labels. allLoaded picks the "found" plurals
     * over the "loaded" ones; for example 50 updates with more pages pending read as loaded, while
     * 12 updates on a short last page read as found.
     */
    private FooterItem buildCountHeader(int count, boolean allLoaded) {
        Context context = getContext();
        if (count == 0) {
            return new FooterItem(ResourceUtils.getString(context, R.string.no_computers_found));
        }
        String str = "";
        switch (preset) {
            default:
                break;
            case CriticalUpdates:
                str = ResourceUtils.getQuantityString(context, allLoaded ? R.plurals.critical_updates_found : R.plurals.critical_updates_loaded, count);
                break;
            case SecurityUpdates:
                str = ResourceUtils.getQuantityString(context, allLoaded ? R.plurals.security_updates_found : R.plurals.security_updates_loaded, count);
                break;
            case WSUSUpdates:
                str = ResourceUtils.getQuantityString(context, allLoaded ? R.plurals.wsus_updates_found : R.plurals.wsus_updates_loaded, count);
                break;
            case AllUpdates:
                str = ResourceUtils.getQuantityString(context, allLoaded ? R.plurals.updates_found : R.plurals.updates_loaded, count);
                break;
        }
        str = new StringBuilder(str).append(" ").append(getStatusFilterLabel()).append(" ").append(getApprovalStateLabel()).toString();
        return new FooterItem(str);
    }

    /**
     * Linear scan returning the first update whose id equals the given one, or null when either
     * argument is null or nothing matches.
     */
    private static WSUSUpdate findUpdateById(WSUSUpdates updates, String id) {
        if(updates == null || id == null) return null;
        Iterator<WSUSUpdate> iterator = updates.getItems().iterator();
        WSUSUpdate update;
        do {
            if(!iterator.hasNext()) return null;
            update = (WSUSUpdate)iterator.next();
        } while(!update.getId().equals(id));
        return update;
    }

    /**
     * Used only in the loading message buildItems shows before the first page arrives.
     */
    private String getPresetTitle() {
        Context context = getContext();
        return switch (preset) {
            case CriticalUpdates:
                yield ResourceUtils.getString(context, R.string.critical_updates);
            case SecurityUpdates:
                yield ResourceUtils.getString(context, R.string.security_updates);
            case WSUSUpdates:
                yield ResourceUtils.getString(context, R.string.wsus_updates);
            default:
                yield ResourceUtils.getString(context, R.string.updates_lc);
        };

    }

    /**
     * Resets both filters to their defaults and then takes each stored ordinal only if it indexes
     * an existing enum constant; a stored value of -1 or one past the last constant keeps the
     * default.
     */
    private void loadFilterPreferences() {
        statusFilter = WSUSUpdateStatusFilter.FailedOrNeeded;
        approvalState = WSUSUpdateApprovalState.Unapproved;
        int i = BaseController.getPreferences().getWsusUpdatesFilter();
        if(i >= 0 && i < WSUSUpdateStatusFilter.values().length)
            statusFilter = WSUSUpdateStatusFilter.values()[i];
        int j = BaseController.getPreferences().getWsusUpdatesApproval();
        if(j >= 0 && j < WSUSUpdateApprovalState.values().length)
            approvalState = WSUSUpdateApprovalState.values()[j];
    }

    /**
     * Managing needs a preset, a loaded non-error result with at least one update, and a current
     * computer that is not read-only; this gates both the menu item's visibility and its action.
     */
    private boolean canManageUpdates() {
        return preset != null && peekResult() != null && !((WSUSUpdates)peekResult()).isError() && !StringUtils.isEmptyList(((WSUSUpdates)peekResult()).getItems()) && PcMonitorApp.getComputer() != null && !PcMonitorApp.getComputer().isReadOnly;
    }

    private String getApprovalStateLabel() {
        Context context = getContext();
        return switch (approvalState) {
            case Approved:
                yield ResourceUtils.getString(context, R.string.LBASFApproved);
            case Declined:
                yield ResourceUtils.getString(context, R.string.LBASFDeclined);
            case Unapproved:
                yield ResourceUtils.getString(context, R.string.LBASFUnapproved);
            default:
                yield "";
        };
    }

    /**
     * Unlike the approval label, a null status filter yields an empty label, since a restored
     * state can leave it null.
     */
    private String getStatusFilterLabel() {
        Context context = getContext();
        if(statusFilter == null) return "";
        return switch (statusFilter) {
            case Failed:
                yield ResourceUtils.getString(context, R.string.LBFilterFailed);
            case FailedOrNeeded:
                yield ResourceUtils.getString(context, R.string.LBFilterFailedNeeded);
            case InstalledNonApplicableOrNoStatus:
                yield ResourceUtils.getString(context, R.string.LBFilterInstalledNANoStatus);
            case InstalledOrNonApplicable:
                yield ResourceUtils.getString(context, R.string.LBFilterInstalledNA);
            case Needed:
                yield ResourceUtils.getString(context, R.string.LBFilterNeeded);
            case NoStatus:
                yield ResourceUtils.getString(context, R.string.LBFilterNoStatus);
            default:
                yield "";
        };
    }

    @Override
    public final boolean hasMenu() {
        return true;
    }

    @Override
    public final void setupContext(Bundle savedState, Bundle arguments) {
        // A missing or null preset falls back to AllUpdates so the switches on preset have a
        // value.
        if(arguments != null) preset = (WSUSUpdatePreset)arguments.getSerializable("preset");
        if(preset == null) preset = WSUSUpdatePreset.AllUpdates;
        // Preferences are read first so that values from a saved state, when present, override
        // them.
        loadFilterPreferences();
        if(savedState != null) {
            lastReached = savedState.getBoolean("lastReached", false);
            loading = savedState.getBoolean("loading", false);
            statusFilter = (WSUSUpdateStatusFilter)savedState.getSerializable("filter");
            approvalState = (WSUSUpdateApprovalState)savedState.getSerializable("approval_state");
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.wsus_updates, menu);
    }

    @Override
    protected final void onDataLoaded(LoaderData data, boolean flag) {
        // The loaded data is always applied as a list and the flag is dropped.
        applyList((ListLoaderData)data, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.filter:
                // The filter screen writes new choices to preferences; onResume picks them up on
                // return and reloads.
                pushScreen(WsusUpdateFilterFragment.class);
                return true;
            case R.id.manage_all:
                // The item returns true even when managing is not allowed, so the selection is
                // consumed without opening anything.
                if(canManageUpdates()) {
                    WSUSUpdates result = (WSUSUpdates) loader.getResult();
                    Bundle bundle = new Bundle();
                    // Passes the server's total count rather than the number of updates loaded so
                    // far.
                    bundle.putInt("update_count", result.getTotalItems());
                    bundle.putSerializable("preset", preset);
                    openScreen(bundle, WsusManageFragment.class);
                }
                return true;
        }
        return false;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        PcMonitorApp.removeListener(approvalListener);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        android.view.MenuItem menuitem = menu.findItem(R.id.manage_all);
        // applyList invalidates the menu after each load, so this re-runs and the item appears
        // only while canManageUpdates holds.
        if(menuitem != null) menuitem.setVisible(canManageUpdates());
    }

    @Override
    public final void onResume() {
        // A details screen can leave an edited update behind; its approval and status are copied
        // into the cached data for this loader id, before super.onResume(), so the list shows the
        // change without a fetch.
        WSUSUpdateDetails updateDetails = (WSUSUpdateDetails) PcMonitorApp.takeAttribute(WSUSUpdateDetails.class, "wsus_update_update", true);
        if(updateDetails != null) {
            Serializable notificationData = PcMonitorApp.getNotificationData(getLoaderId());
            if(notificationData instanceof WSUSUpdates) {
                WSUSUpdate update = findUpdateById((WSUSUpdates) notificationData, updateDetails.getId());
                if(update != null) {
                    update.setApproval(updateDetails.getApproval());
                    update.setStatus(updateDetails.getStatus());
                    PcMonitorApp.putNotificationData(getLoaderId(), notificationData);
                }
            }
        }
        super.onResume();
        String[] listOfTopics = {"wsus_all_updates_approved", "wsus_update_approved", "wsus_command_declined"};
        PcMonitorApp.addListener(approvalListener, listOfTopics);
        // Filters are snapshotted before being reloaded from preferences; enum constants are
        // compared by identity to detect a change.
        WSUSUpdateStatusFilter filter = statusFilter;
        WSUSUpdateApprovalState approval = approvalState;
        loadFilterPreferences();
        // Reload from scratch when the stored filters changed meanwhile
        if(filter != statusFilter || approval != approvalState) {
            // Clearing the result makes loadInBackground start again from the first page and makes
            // buildItems show the loading message.
            if(loader != null && loader.getResult() != null) {
                loader.setResult(null);
                loader.notifyDataChanged();
            }
            lastReached = false;
            loading = true;
            computeRefreshDelay();
        }
    }

    @Override
    public final void onRestoreState(Bundle outState) {
        // Stores the paging flags and filters under the keys setupContext reads back.
        outState.putBoolean("lastReached", lastReached);
        outState.putBoolean("loading", loading);
        outState.putSerializable("filter", statusFilter);
        outState.putSerializable("approval_state", approvalState);
    }

    @Override
    protected final ArrayList buildItems(Serializable data) {
        WSUSUpdates updates = (WSUSUpdates)data;
        Context context = getContext();
        ArrayList list = new ArrayList();
        if(updates == null) {
            String s = ResourceUtils.getFormattedString(getContext(), R.string.loading_wsus, getPresetTitle(), getStatusFilterLabel(), getApprovalStateLabel());
            FooterItem loadingItem = new FooterItem(s);
            list.add(loadingItem);
        } else if(updates.isError()) {
            if(StringUtils.isEmpty(updates.getErrorMessage())) {
                String notAvailable = ResourceUtils.getString(context, R.string.data_not_available);
                FooterItem notAvailableItem = new FooterItem(notAvailable);
                list.add(notAvailableItem);
            } else {
                String errorMessage = updates.getErrorMessage();
                FooterItem errorItem = new FooterItem(errorMessage);
                list.add(errorItem);
            }
        } else {
            ListItem listitem;
            UpdateItem updateitem;
            // Each update row is appended in the loop's update clause after being built in the
            // body.
            for(Iterator iterator = updates.getItems().iterator(); iterator.hasNext(); list.add(updateitem)) {
                WSUSUpdate wsusupdate = (WSUSUpdate)iterator.next();
                updateitem = new UpdateItem(wsusupdate);
            }

            // While more pages may exist, a plain loading row shows during a fetch, otherwise a
            // tappable "load more" row that onItemAdded recognises by its stable id of 1.
            if(!lastReached) {
                if(loading) {
                    String loadingText = ResourceUtils.getString(context, R.string.loading);
                    listitem = new WrapperItem(loadingText, null, 0);
                    list.add(listitem);
                } else {
                    String loadMoreText = ResourceUtils.getString(context, R.string.LoadMore);
                    listitem = new WrapperItem(Integer.valueOf(1), Integer.valueOf(-1), loadMoreText, null, true);
                    list.add(listitem);
                }
            }
            // The count covers every update loaded so far, and lastReached decides whether it
            // reads as found or loaded.
            FooterItem countHeader = buildCountHeader(updates.getItems().size(), lastReached);
            list.add(countHeader);
        }
        return list;
    }

    @Override
    public final Integer getRefreshInterval() {
        return null;
    }

    @Override
    public final void onItemAdded(ListItem item) {
        // An update row opens its details screen with that update as its argument.
        if(item instanceof UpdateItem) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("update", ((UpdateItem)item).getUpdate());
            openScreen(bundle, WsusUpdateDetailsFragment.class);
        } else if(item instanceof WrapperItem && item.getStableId() == 1L) {
            // "Load more" row
            loading = true;
            loader.notifyDataChanged();
            scheduleRefresh();
        }
    }

    @Override
    public final LoaderData createDefaultData() {
        // Marks the next applyList as the first one.
        initialLoad = true;
        return (ListLoaderData)super.createDefaultData();
    }

    @Override
    protected final void applyList(ListLoaderData data, boolean flag) {
        if(initialLoad) initialLoad = false;
        // The incoming flag is replaced by false, and invalidating the menu lets
        // onPrepareOptionsMenu re-check whether managing is allowed.
        super.applyList(data, false);
        invalidateMenu();
    }
    

    @Override
    public final String getTitle2() {
        StringBuilder stringBuilder = new StringBuilder();
        switch (preset) {
            case CriticalUpdates:
                stringBuilder.append(getString2(R.string.CriticalUpdates));
                break;
            case SecurityUpdates:
                stringBuilder.append(getString2(R.string.SecurityUpdates));
                break;
            case WSUSUpdates:
                stringBuilder.append(getString2(R.string.WSUSUpdates));
                break;
            case AllUpdates:
                stringBuilder.append(getString2(R.string.AllUpdates));
                break;
        }
        // Assumes a current computer is set, since its name is appended after the preset label.
        stringBuilder.append(" - ").append(PcMonitorApp.getComputer().Name);
        return stringBuilder.toString();
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        WSUSUpdateStatusFilter filter;
        // The result already held, if any, is the base the new page is appended to.
        WSUSUpdates previous = (WSUSUpdates) loader.getResult();
        WSUSUpdateListParameters parameters = new WSUSUpdateListParameters();
        filter = statusFilter;
        // A null filter, possible after restoring state, is sent as FailedOrNeeded.
        if(filter == null) filter = WSUSUpdateStatusFilter.FailedOrNeeded;
        parameters.setFilter(filter);
        parameters.setApprovalState(approvalState);
        parameters.setPreset(preset);
        // Continue after the last update already loaded
        if(previous != null && previous.getItems().size() > 0 && !previous.isError()) {
            parameters.setLastId(((WSUSUpdate)previous.getItems().get(previous.getItems().size() - 1)).getId());
        }
        WSUSUpdates result = client.getWsusUpdates(PcMonitorApp.getComputer().Identifier, parameters);
        // Fewer than 50 items means there is nothing more to load
        boolean flag = true;
        // A page of 50 or more updates leaves lastReached false so another page can be requested;
        // exactly 50 updates therefore allows one more request that may come back empty.
        if(result != null && result.getItems() != null && !result.isError() && result.getItems().size() >= 50) {
            flag = false;
        }
        lastReached = flag;
        if(result == null) return null;
        // Each page is appended to a copy of the list already held (which the screen may be
        // iterating on the main thread), and the returned result carries the whole list. For
        // example, 50 old items plus 20 new gives a result of 70 items.
        if(previous != null && previous.getItems().size() > 0) {
            ArrayList<WSUSUpdate> items = new ArrayList<>(previous.getItems());
            if(result.getItems() != null) {
                items.addAll(result.getItems());
            }
            result.setItems(items);
        }
        // Clearing loading lets buildItems show the "load more" row again if lastReached is still
        // false.
        loading = false;
        return result;
    }

}
