/*
 * Searches the updates of the current computer through the remote client and lists them, with four
 * tabs choosing a search preset kept in instance preferences. Tab index and preset are translated
 * both ways: onTabChanged and selectPreset save the preset for a tab, while onReload reads it
 * through currentPreset to select the matching tab. loadResults sends the saved preset with the
 * query text, and buildItems turns the result into update rows plus a count footer, or a single
 * footer for a pending search or an error. Tapping a row opens the details screen, and onResume
 * copies approval and status from returned details into the cached result.
 */
package wsus;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.wsus.WSUSSearchUpdatesParameters;
import com.prilatix.data.types.wsus.WSUSSearchUpdatesResult;
import com.prilatix.data.types.wsus.WSUSUpdate;
import com.prilatix.data.types.wsus.WSUSUpdateDetails;
import com.prilatix.data.types.wsus.WSUSUpdatePreset;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.loaders.BaseController;
import app.loaders.SearchListFragment;
import app.remote.ComputerMonitorClient;
import app.ui.controllers.SearchFragment;
import app.ui.controllers.TabbedSearchFragment;
import app.util3.ResourceUtils;
import wsusitems.UpdateItem;
import app.text.StringUtils;

public final class WsusUpdateListFragment extends SearchListFragment implements TabHost.OnTabChangeListener {
    /**
     * Tab labels are shared by all instances; they also serve as tab ids, which onTabChanged
     * compares by reference.
     */
    private static String tabAll;
    private static String tabCritical;
    private static String tabSecurity;
    private static String tabWsus;

    /**
     * Falls back to AllUpdates when the stored ordinal is out of range, but does not write the
     * fallback back to preferences.
     */
    private static WSUSUpdatePreset currentPreset() {
        int p = BaseController.getPreferences().getWsusUpdatesSearchPreset();
        if (p < 0 || p >= WSUSUpdatePreset.values().length) {
            return WSUSUpdatePreset.AllUpdates;
        }
        return WSUSUpdatePreset.values()[p];
    }

    /**
     * Tabs 1 to 3 map to the critical, security and WSUS presets; 0 or any other index saves
     * AllUpdates.
     */
    public final void selectPreset(int tabIndex) {
        WSUSUpdatePreset preset = WSUSUpdatePreset.AllUpdates;
        switch (tabIndex) {
            case 1:
                preset = WSUSUpdatePreset.CriticalUpdates;
                break;
            case 2:
                preset = WSUSUpdatePreset.SecurityUpdates;
                break;
            case 3:
                preset = WSUSUpdatePreset.WSUSUpdates;
                break;
        }
        if (preset != null) {
            BaseController.getPreferences().setWsusUpdatesSearchPreset(preset.ordinal());
        }
    }

    @Override
    public final void setupContext(Bundle savedInstanceState, Bundle savedState) {
        super.setupContext(savedInstanceState, savedState);
        // Labels are read only while tabAll is still null, that is on the first call, and then
        // reused by every later instance.
        if (tabAll == null) {
            Resources resources = this.fragment.getResources();
            tabAll = resources.getString(R.string.all);
            tabCritical = resources.getString(R.string.tab_title_wsus_updates_critical);
            tabSecurity = resources.getString(R.string.tab_title_wsus_updates_security);
            tabWsus = resources.getString(R.string.tab_title_wsus_updates_wsus);
        }
    }

    @Override
    public final void onResume() {
        // Takes a WSUSUpdateDetails stored under the wsus_update_update key; when none is present
        // the cached list is left unchanged.
        WSUSUpdateDetails details = (WSUSUpdateDetails) PcMonitorApp.takeAttribute(WSUSUpdateDetails.class, "wsus_update_update", true);
        if (details != null) {
            // Only a search result cached for this loader can be patched; any other cached data is
            // left alone.
            Serializable data = PcMonitorApp.getNotificationData(getLoaderId());
            if (data instanceof WSUSSearchUpdatesResult) {
                WSUSSearchUpdatesResult result = (WSUSSearchUpdatesResult) data;
                String id = details.getId();
                // Apply the changes made on the details screen to the cached result
                WSUSUpdate update = null;
                if (id != null) {
                    // Linear search by id; each candidate's id is dereferenced with equals, so
                    // candidate ids are expected to be non-null.
                    for (WSUSUpdate candidate : result.getItems()) {
                        if (candidate.getId().equals(id)) {
                            update = candidate;
                            break;
                        }
                    }
                }
                if (update != null) {
                    update.setApproval(details.getApproval());
                    update.setStatus(details.getStatus());
                    // The patched result is stored back under the same loader id, before
                    // super.onResume runs.
                    PcMonitorApp.putNotificationData(getLoaderId(), data);
                }
            }
        }
        super.onResume();
    }

    @Override
    public final void onReload(Bundle savedState, boolean isRestoring) {
        int tabIndex;
        super.onReload(savedState, isRestoring);
        // Inverse of selectPreset, with AllUpdates and any other preset selecting tab 0; the label
        // order passed to setTabs must match these indices.
        switch (currentPreset()) {
            case CriticalUpdates:
                tabIndex = 1;
                break;
            case SecurityUpdates:
                tabIndex = 2;
                break;
            case WSUSUpdates:
                tabIndex = 3;
                break;
            default:
                tabIndex = 0;
                break;
        }
        ((TabbedSearchFragment) this.view).setTabs(new String[]{tabAll, tabCritical, tabSecurity, tabWsus}, this, tabIndex);
    }

    @Override
    protected final ArrayList buildItems(Serializable inData) {
        WSUSSearchUpdatesResult res = (WSUSSearchUpdatesResult) inData;
        Context ctx = getContext();
        ArrayList list = new ArrayList<>();
        if (res != null) {
            // An error result shows only a footer with the server message, or the
            // data_not_available text when that message is empty.
            if (res.isError()) {
                String str = res.getErrorMessage();
                if (StringUtils.isEmpty(str)) {
                    str = ResourceUtils.getString(ctx, R.string.data_not_available);
                }
                list.add(new FooterItem(str));
                return list;
            }
            Iterator it = res.getItems().iterator();
            while (it.hasNext()) {
                list.add(new UpdateItem((WSUSUpdate) it.next()));
            }
            // Uses the updates_displayed plural when the server reports more matches than it
            // returned, otherwise updates_found, with the returned count as the quantity.
            android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString2(ctx, res.isHasMoreItems() ? R.plurals.updates_displayed : R.plurals.updates_found, res.getItems().size()), list);
        } else {
            // A null result means no result has arrived yet, so a searching footer names the
            // current preset.
            WSUSUpdatePreset preset = currentPreset();
            String sPreset = "";
            switch (preset) {
                case CriticalUpdates:
                    sPreset = getString2(R.string.critical_lc);
                    break;
                case SecurityUpdates:
                    sPreset = getString2(R.string.security);
                    break;
                case WSUSUpdates:
                    sPreset = getString2(R.string.WSUS);
                    break;
            }
            list.add(new FooterItem(ResourceUtils.getFormattedString(ctx, R.string.searching_updates, sPreset)));
        }
        return list;
    }

    @Override
    public final void onTabChanged(String tabId) {
        // Ids match only when they are the very String instances cached in the static labels; an
        // unmatched id changes no preset.
        if (tabId == tabAll) {
            selectPreset(0);
        } else if (tabId == tabCritical) {
            selectPreset(1);
        } else if (tabId == tabSecurity) {
            selectPreset(2);
        } else if (tabId == tabWsus) {
            selectPreset(3);
        }
    }

    @Override
    public final void onItemAdded(ListItem listItem) {
        if (listItem instanceof UpdateItem) {
            UpdateItem item = (UpdateItem) listItem;
            Bundle b = new Bundle();
            // The tapped update is handed to the details screen under the update key.
            b.putSerializable("update", item.getItem());
            openScreen(b, WsusUpdateDetailsFragment.class);
        }
    }

    @Override
    protected final SearchFragment createView() {
        TabbedSearchFragment fragment = new TabbedSearchFragment();
        fragment.setSearchHintUpdates(R.string.hint_search_updates);
        return fragment;
    }

    @Override
    protected final Serializable loadResults(ComputerMonitorClient api, String query) {
        WSUSSearchUpdatesParameters queryParameters = new WSUSSearchUpdatesParameters();
        // The stored preset, not the visible tab, decides the search scope; onTabChanged keeps the
        // two in step.
        queryParameters.setPreset(currentPreset());
        queryParameters.setSearchText(query);
        return api.getWsusSearchUpdatesResult(PcMonitorApp.getComputer().Identifier, queryParameters);
    }

    @Override
    public final String getSearchError(String query) {
        // For example, the query " ab " trims to two characters and gets the error text, while
        // "abc" returns null, meaning no error.
        if (query != null && query.trim().length() >= 3) {
            return null;
        }
        return getString2(R.string.QueryNeeds3Chars);
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.wsus_search_updates_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    public final boolean isSearchEnabled() {
        // Searching is enabled only once a result is held.
        return peekResult() != null;
    }
}
