/*
 * Shows one VMware datacenter, with sections for its clusters and hosts fetched from the monitored
 * computer, then status rows that open its events and, when enabled, its alarms. setupContext
 * takes the datacenter and the alarm flag from the arguments, and loadInBackground fetches the
 * details by the datacenter's identifier. buildItems renders either loading placeholders for both
 * sections or the loaded lists. onItemAdded opens a cluster or host screen for those rows, passing
 * the alarm flag along. Status rows are routed by their icon resource.
 */
package app.vmware2;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.vmware.VMwareDatacenter;
import com.prilatix.data.types.vmware.VMwareItemType;
import com.prilatix.data.types.vmware.VmwareCluster;
import com.prilatix.data.types.vmware.VmwareDatacenterDetails;
import com.prilatix.data.types.vmware.VmwareHost;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;
import app.vmware.VmwareClusterItem;
import app.vmware.VmwareHostItem;

public final class DatacenterDetailFragment extends DetailsListController {
    private VMwareDatacenter datacenter;
    private boolean hasAlarms;

    public DatacenterDetailFragment() {
    }

    @Override
    public final void setupContext(Bundle state, Bundle args) {
        if (args == null) throw new RuntimeException("arguments are mandatory");

        // The "server" boolean, defaulting to false, controls whether the alarms row appears and
        // is forwarded to every child screen.
        this.datacenter = (VMwareDatacenter) args.getSerializable("datacenter");
        this.hasAlarms = args.getBoolean("server", false);
    }

    @Override
    public final String buildFooterText(Serializable info) {
        VmwareDatacenterDetails dd = (VmwareDatacenterDetails) info;
        // The footer always uses the datacenter name from the arguments rather than the loaded
        // details.
        return this.datacenter.Name;
    }

    @Override
    public final String getTitle2() {
        Context context = this.getContext();
        return ResourceUtils.getFormattedString(context, R.string.vmware_data_center_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    public final String getSubtitle(Serializable info) {
        // The loaded details are assigned to a VMwareDatacenter, and their Description becomes the
        // subtitle. While nothing is loaded, the loading text is shown.
        VMwareDatacenter dd = (VmwareDatacenterDetails) info;

        if (dd == null) {
            return ResourceUtils.getString(this.getContext(), R.string.loading);
        }

        return dd.Description;
    }

    @Override
    public final int getIconResource(Serializable info) {
        VmwareDatacenterDetails dd = (VmwareDatacenterDetails) info;
        return R.drawable.database;
    }

    @Override
    protected final ArrayList buildItems(Serializable item) {
        VmwareDatacenterDetails dd = (VmwareDatacenterDetails) item;
        Context context = this.getContext();

        ArrayList list = new ArrayList();

        // Before details arrive, both section headers are shown, each with a loading row, so the
        // layout matches the loaded one.
        if (dd == null) {
            list.add(new ListHeaderItem(this.getString2(R.string.clusters)));
            list.add(new WrapperItem(R.drawable.search, R.drawable.search, ResourceUtils.getString(context, R.string.loading_clusters), null, false));
            list.add(new ListHeaderItem(this.getString2(R.string.hosts)));
            list.add(new WrapperItem(R.drawable.search, R.drawable.search, this.getString2(R.string.loading_hosts), null, false));
            return list;
        }

        list.add(new ListHeaderItem(this.getString2(R.string.clusters)));

        if (dd.Clusters.size() == 0) {
            // The empty-section rows use -1 icons, which match no action in onItemAdded, so
            // clicking them does nothing.
            list.add(new WrapperItem(-1, -1, ResourceUtils.getString(context, R.string.NoClusrtersFound), null, false));
        } else {
            Iterator listValues = dd.Clusters.iterator();

            while (listValues.hasNext()) {
                VmwareCluster s = (VmwareCluster) listValues.next();
                list.add(new VmwareClusterItem(s));
            }
        }

        list.add(new ListHeaderItem(this.getString2(R.string.hosts)));

        if (dd.Hosts.size() == 0) {
            list.add(new WrapperItem(-1, -1, this.getString2(R.string.NoHostsFound), null, false));
        } else {
            Iterator listValues = dd.Hosts.iterator();

            while (listValues.hasNext()) {
                VmwareHost h = (VmwareHost) listValues.next();
                list.add(new VmwareHostItem(h));
            }
        }

        list.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.status)));
        // The Events and Alarms rows are identified in onItemAdded only by these icon resources,
        // so the two places must change together.
        list.add(new WrapperItem(R.drawable.calendar_days, R.drawable.calendar_days, this.getString2(R.string.Events), ResourceUtils.getString(context, R.string.BrowseDatacenterEvents), true));
        if (hasAlarms) {
            list.add(new WrapperItem(R.drawable.bell_negative, R.drawable.bell_negative, this.getString2(R.string.Alarms), ResourceUtils.getString(context, R.string.BrowseDatacenterAlarms), true));
        }

        return list;
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        return client.getVMwareDatacenterDetails(PcMonitorApp.getComputer().Identifier, this.datacenter.Identifier);
    }

    @Override
    public final void onItemAdded(ListItem i) {
        Bundle bundle;

        if (i instanceof VmwareClusterItem) {
            VmwareClusterItem item = (VmwareClusterItem)i;
            bundle = new Bundle();
            VmwareCluster cluster = (VmwareCluster) item.getItem();
            // "cluster" and "server" are the keys ClusterDetailFragment reads, so the alarm flag
            // carries down to the cluster's own rows and hosts.
            bundle.putSerializable("cluster", cluster);
            bundle.putBoolean("server", this.hasAlarms);
            this.openScreen(bundle, ClusterDetailFragment.class);
        }
        else if (i instanceof VmwareHostItem) {
            VmwareHostItem item = (VmwareHostItem)i;
            bundle = new Bundle();
            VmwareHost host = (VmwareHost) item.getItem();
            // VmwareHostFragment gets the host plus the same alarm flag.
            bundle.putSerializable("host", host);
            bundle.putBoolean("server", this.hasAlarms);
            this.openScreen(bundle, VmwareHostFragment.class);
        }
        else if (i instanceof WrapperItem) {
            WrapperItem item = (WrapperItem)i;
            int resourceId = item.getIconResId();

            if (resourceId == R.drawable.calendar_days) {
                bundle = new Bundle();
                // Events and alarms get the object type and identifier under the keys their list
                // screens read in setupContext.
                bundle.putSerializable("type", VMwareItemType.Datacenter);
                bundle.putString("identifier", this.datacenter.Identifier);
                this.openScreen(bundle, EventListFragment.class);
                return;
            }

            if (resourceId == R.drawable.bell_negative) {
                bundle = new Bundle();
                bundle.putSerializable("type", VMwareItemType.Datacenter);
                bundle.putString("identifier", this.datacenter.Identifier);
                this.openScreen(bundle, AlarmListFragment.class);
            }
        }
    }
}
