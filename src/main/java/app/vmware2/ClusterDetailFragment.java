/*
 * Shows one VMware cluster: its hosts fetched from the monitored computer, then a status section
 * with rows that open the cluster's events and, when enabled, its alarms. setupContext reads the
 * cluster and the alarm flag from the arguments. loadInBackground then fetches the details by the
 * cluster's identifier, and buildItems turns those details into either a loading placeholder or
 * the full list. onItemAdded routes a click by item type, and for WrapperItem rows by icon
 * resource, passing the alarm flag on to host screens.
 */
package app.vmware2;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.vmware.VMwareItemType;
import com.prilatix.data.types.vmware.VmwareCluster;
import com.prilatix.data.types.vmware.VmwareClusterDetails;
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
import app.vmware.VmwareHostItem;

public final class ClusterDetailFragment extends DetailsListController {
    private VmwareCluster cluster;
    private boolean hasAlarms;

    public ClusterDetailFragment() {
    }

    @Override
    public final void setupContext(Bundle state, Bundle args) {
        if (args == null) throw new RuntimeException("arguments are mandatory");

        // The cluster comes from the opening screen under "cluster". The boolean under "server"
        // decides whether the alarms row is offered, and it defaults to false.
        this.cluster = (VmwareCluster) args.getSerializable("cluster");
        this.hasAlarms = args.getBoolean("server", false);
    }

    @Override
    public final String buildFooterText(Serializable info) {
        VmwareClusterDetails si = (VmwareClusterDetails) info;
        // The footer shows the cluster name from the arguments, whatever details were loaded.
        return this.cluster.Name;
    }

    @Override
    public final String getTitle2() {
        Context context = this.getContext();
        return ResourceUtils.getFormattedString(context, R.string.vmware_cluster_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    public final String getSubtitle(Serializable info) {
        // The details are assigned to a VmwareCluster, so the subtitle is their Description.
        // Before loading it shows the loading text.
        VmwareCluster c = (VmwareClusterDetails) info;

        if (c == null) {
            return ResourceUtils.getString(this.getContext(), R.string.loading);
        }

        return c.Description;
    }

    @Override
    public final int getIconResource(Serializable info) {
        VmwareClusterDetails si = (VmwareClusterDetails) info;
        return R.drawable.pc_group;
    }

    @Override
    protected final ArrayList buildItems(Serializable item) {
        VmwareClusterDetails cd = (VmwareClusterDetails) item;
        Context context = this.getContext();

        ArrayList list = new ArrayList();

        // Before details arrive, only the hosts header and a loading row are shown.
        if (cd == null) {
            list.add(new ListHeaderItem(this.getString2(R.string.hosts)));
            list.add(new WrapperItem(R.drawable.search, R.drawable.search, ResourceUtils.getString(context, R.string.loading_hosts), null, false));
            return list;
        }

        list.add(new ListHeaderItem(this.getString2(R.string.hosts)));

        if (cd.Hosts.size() == 0) {
            // The empty-hosts row has -1 icons, so onItemAdded matches neither action icon and a
            // click on it does nothing.
            list.add(new WrapperItem(-1, -1, ResourceUtils.getString(context, R.string.NoHostsFound), null, false));
        } else {
            Iterator listValues = cd.Hosts.iterator();

            while (listValues.hasNext()) {
                VmwareHost h = (VmwareHost) listValues.next();
                list.add(new VmwareHostItem(h));
            }
        }

        list.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.status)));
        // onItemAdded tells these rows apart by icon resource, so changing an icon here needs the
        // matching check there changed too.
        list.add(new WrapperItem(R.drawable.calendar_days, R.drawable.calendar_days, ResourceUtils.getString(context, R.string.Events), ResourceUtils.getString(context, R.string.BrowseClusterEvents), true));
        if (hasAlarms) {
            list.add(new WrapperItem(R.drawable.bell_negative, R.drawable.bell_negative, ResourceUtils.getString(context, R.string.Alarms), ResourceUtils.getString(context, R.string.BrowseClusterAlarms), true));
        }

        return list;
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        return client.getVMwareClusterDetails(PcMonitorApp.getComputer().Identifier, this.cluster.Identifier);
    }

    @Override
    public final void onItemAdded(ListItem i) {
        if (i instanceof VmwareHostItem) {
            VmwareHostItem item = (VmwareHostItem)i;
            Bundle bundle = new Bundle();
            VmwareHost host = (VmwareHost) item.getItem();
            bundle.putSerializable("host", host);
            // The alarm flag is passed on under the same "server" key.
            bundle.putBoolean("server", hasAlarms);
            this.openScreen(bundle, VmwareHostFragment.class);
        }
        else if (i instanceof WrapperItem) {
            WrapperItem item = (WrapperItem)i;
            int resourceId = item.getIconResId();

            if (resourceId == R.drawable.calendar_days) {
                Bundle bundle = new Bundle();
                // "type" and "identifier" are the keys that EventListFragment and
                // AlarmListFragment read in setupContext.
                bundle.putSerializable("type", VMwareItemType.Cluster);
                bundle.putString("identifier", this.cluster.Identifier);
                this.openScreen(bundle, EventListFragment.class);
                return;
            }

            if (resourceId == R.drawable.bell_negative) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("type", VMwareItemType.Cluster);
                bundle.putString("identifier", this.cluster.Identifier);
                this.openScreen(bundle, AlarmListFragment.class);
            }
        }
    }
}
