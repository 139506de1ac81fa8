package amazon;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.amazon.AmazonOverview;
import com.prilatix.data.types.amazon.AmazonRegion;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

/**
 * Shows the overview of one Amazon region: a row that leads to triggered alarms and a row for the
 * virtual machine count. setupContext reads the region under "arg_region" and builds two reusable
 * rows, and buildItems adds those same instances to the list. When onItemAdded receives an item,
 * it compares the item with these rows by reference to choose where to go. The triggered-alarms
 * row opens AmazonAlarmsFragment with the region. A machine-count row opens VmInstancesFragment
 * with the region's identifier under "arg_region_id".
 */
public final class AmazonRegionOverviewFragment extends DetailsListController {

    @Override
    protected ArrayList buildItems(final Serializable loadResponse) {
        final AmazonOverview overview = (AmazonOverview) loadResponse;
        final Context context = getContext();

        final ArrayList items = new ArrayList();

        items.add(new ListHeaderItem(
                ResourceUtils.getString(context, R.string.details)));

        // A null response means the overview is still loading, so only the header and a loading
        // row are shown.
        if (overview == null) {
            items.add(new WrapperItem(R.drawable.search, R.drawable.search,
                    ResourceUtils.getString(context, R.string.loading_details),
                    null, false));
            return items;
        }

        // On error, the row shows the error description and returns before the alarm and machine
        // rows are added, so neither can be tapped.
        if (overview.isError()) {
            items.add(new WrapperItem(R.drawable.times_circle,
                    R.drawable.times_circle,
                    ResourceUtils.getString(context, R.string.AnErrorOccured),
                    overview.getErrorDescription(), false));
            return items;
        }

        // The same instance is added on every build, which keeps the identity check in onItemAdded
        // working across refreshes.
        items.add(triggeredAlarmsRow);

        String instances;
        // A null, zero or negative count shows the fixed non-clickable row; for example, 4 shows
        // "Virtual machines (4)" (the label ends in its bracket).
        if (overview.getVirtualMachineInstances() == null
                || overview.getVirtualMachineInstances().intValue() <= 0) {

            items.add(noVirtualMachinesRow);
        } else {

            instances = ResourceUtils.getString(context,
                    R.string.VirtualMachinesbracket)
                    + overview.getVirtualMachineInstances()
                    + ")";

            // This row is clickable and shares the pc_online icon with noVirtualMachinesRow;
            // onItemAdded tells them apart by reference.
            items.add(new WrapperItem(R.drawable.pc_online,
                    R.drawable.pc_online, instances,
                    ResourceUtils.getString(context,
                            R.string.ManageVirtualMachines), true));

        }

        return items;
    }

    @Override
    public int getIconResource(final Serializable loadResponse) {
        final AmazonOverview overview = (AmazonOverview) loadResponse;
        // Always the AWS icon, whatever the response holds.
        return R.drawable.aws;
    }

    @Override
    public String getSubtitle(final Serializable loadResponse) {
        final AmazonOverview overview = (AmazonOverview) loadResponse;

        // Falls back to the identifier of the region from the arguments while loading or when the
        // response carries no region.
        if (overview == null || overview.getRegion() == null) {
            return region.getIdentifier();
        }

        return overview.getRegion().getIdentifier();
    }

    @Override
    public String buildFooterText(final Serializable loadResponse) {
        final AmazonOverview os = (AmazonOverview) loadResponse;
        // The footer is the region's name from the arguments, so it does not depend on the load.
        return region.getName();
    }

    @Override
    protected Serializable loadInBackground(
            final ComputerMonitorClient computerMonitorService) {
        return computerMonitorService.getAmazonOverview(PcMonitorApp
                .getComputer().Identifier, region.getIdentifier());
    }

    private AmazonRegion region;

    @Override
    public void setupContext(final Bundle savedInstanceState,
            final Bundle args) {
        if (args != null) {
            region = (AmazonRegion) args.getSerializable("arg_region");
        }

        if (region == null) {
            throw new RuntimeException("amazon region not found");
        }

        // The rows are created only after the region check succeeds, and they need a context for
        // their strings.
        final Context context = getContext();
        triggeredAlarmsRow = new WrapperItem(R.drawable.bell_negative,
                R.drawable.bell_negative,
                ResourceUtils.getString(context, R.string.TriggeredAlarms),
                ResourceUtils.getString(context, R.string.CheckForTRiggeredAlarms), true);
        noVirtualMachinesRow = new WrapperItem(R.drawable.pc_online,
            R.drawable.pc_online,
            ResourceUtils.getString(context, R.string.NoVirtualMachines), null, false);
    }

    /**
     * Built once in setupContext and reused on every build so that they can be matched by
     * reference.
     */
    private WrapperItem triggeredAlarmsRow, noVirtualMachinesRow;

    @Override
    public void onItemAdded(final ListItem item) {
        if (item instanceof WrapperItem) {
            // Matches by identity, so a different item with the same text would not open the
            // alarms screen.
            if (item == triggeredAlarmsRow) {
                final AmazonRegion region = this.region;

                final Bundle args = new Bundle();
                args.putSerializable("arg_region", region);

                openScreen(args, AmazonAlarmsFragment.class);
            } else if (((WrapperItem) item).getIconResId() == R.drawable.pc_online) {
                if (item == noVirtualMachinesRow) {
                    // do nothing
                } else {
                    final String region = this.region.getIdentifier();

                    final Bundle args = new Bundle();
                    // This key carries the region identifier as a string, not the region object
                    // that "arg_region" carries.
                    args.putSerializable("arg_region_id", region);

                    openScreen(args, VmInstancesFragment.class);
                }
            }

        }
    }

    @Override
    public String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(),
                R.string.amazon_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    public Integer getRefreshInterval() {
        return 15;
    }

}
