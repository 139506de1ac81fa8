/*
 * Rows come from two sources: the organization names passed in the arguments and the filter
 * currently stored in preferences. The stored filter decides which row is marked selected. An
 * empty stored value stands for "all organizations", both when the rows are built and when the
 * title is chosen.
 */
package cloudbackup.ui;

import com.prilatix.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.ListIterator;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.SitemapItem;

import app.loaders.ListController;

import app.remote.ComputerMonitorClient;

import app.util3.ResourceUtils;

/**
 * Picks one organization, or all, as the filter. The choice is saved in the instance preferences and the screen
 * closes.
 */
public final class OrganizationFilterFragment extends ListController {
    /**
     * Organization names read from the ".arg_list" string list argument; each element is cast back
     * to String when rows are built.
     */
    private java.util.ArrayList organizations;

    @Override
    public void setupContext(final android.os.Bundle savedInstanceState, final android.os.Bundle args) {
        organizations = args.getStringArrayList(".arg_list");
    }

    @Override
    protected java.util.ArrayList<ListItem> buildItems(final Serializable resourceObject) {
        final ArrayList items = new ArrayList();
        String selectedOrg = getPreferences().getBackupJobFilterOrganization();

        items.add(new ListHeaderItem(ResourceUtils.getString(getContext(), R.string.filter_organization)));

        String allOrg = ResourceUtils.getString(getContext(), R.string.all_org);
        // The stable id -99 identifies the "all" row so onItemAdded can recognise it. This row is
        // marked selected only when the stored filter is empty.
        SitemapItem sitemapItem = new SitemapItem(allOrg, null, -99, selectedOrg.isEmpty());
        sitemapItem.useSitemapIcon();
        items.add(sitemapItem);

        for (final ListIterator iterator = organizations.listIterator(); iterator.hasNext();) {
            String org = (String)iterator.next();
            // Matching ignores case, so a stored "acme" marks the row "ACME" as selected; the
            // name's hashCode serves as the row's stable id.
            SitemapItem item = new SitemapItem(org, null, org.hashCode(), org.equalsIgnoreCase(selectedOrg));
            item.useSitemapIcon();
            items.add(item);
        }

        return items;
    }

    @Override
    public void onItemAdded(final ListItem item) {
        String org = ((SitemapItem)item).getItem();
        // Picking the "all" row stores an empty string, which buildItems and getTitle2 read back
        // as no filter.
        if (item.getStableId() == -99) {
            org = "";
        }
        getPreferences().setBackupJobFilterOrganization(org);
        fragment.getActivity().onBackPressed();
    }

    @Override
    public Integer getRefreshInterval() {
        return null;
    }

    @Override
    public String getTitle2() {
        String selectedOrg = getPreferences().getBackupJobFilterOrganization();
        // With no filter stored, the title shows the "all organizations" label instead of a blank.
        if (selectedOrg.isEmpty()) {
            selectedOrg = ResourceUtils.getString(getContext(), R.string.all_org);
        }
        return selectedOrg;
    }

    @Override
    protected Serializable loadInBackground(final ComputerMonitorClient client) {
        return "";
    }
}
