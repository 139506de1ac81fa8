/*
 * Searches the VMware inventory of the current computer for a query string and lists the matches
 * grouped as datacenters, clusters, hosts and virtual machines. loadResults asks the server.
 * buildItems turns the SearchVMwareResult into one header per non-empty group, followed by one
 * item per match. onItemAdded opens the matching detail screen for a chosen item and passes on the
 * server flag that onInitialize read from the arguments.
 */
package app.vmware2;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.vmware.SearchVMwareResult;
import com.prilatix.data.types.vmware.VMwareDatacenter;
import com.prilatix.data.types.vmware.VmwareCluster;
import com.prilatix.data.types.vmware.VmwareHost;
import com.prilatix.data.types.vmware.VmwareVirtualMachine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.loaders.SearchListFragment;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;
import app.vmware.VmwareClusterItem;
import app.vmware.VmwareDatacenterItem;
import app.vmware.VmwareHostItem;
import app.vmware.VmwareVmItem;

public final class VmwareSearchFragment
extends SearchListFragment
{
/**
 * Forwarded unchanged to every detail screen; stays false when no arguments are given.
 */
private boolean server = false;

@Override
protected final ArrayList buildItems(Serializable resultSerializable)
{
SearchVMwareResult result = (SearchVMwareResult)resultSerializable;
Context context = getContext();
ArrayList list = new ArrayList();
// A null result means the search is still running. A result with all four groups empty gets a
// single "no items" footer instead of headers. All four lists are dereferenced, so a non-null
// result must carry non-null lists.
if (result == null)
{
  list.add(new FooterItem(getString2(R.string.SearchingInventorydot)));
}
else if ((result.Datacenters.size() == 0) && (result.Clusters.size() == 0) && (result.Hosts.size() == 0) && (result.VirtualMachines.size() == 0))
{
  list.add(new FooterItem(getString2(R.string.NoItemsFound)));
}
else
{
  // Groups appear only when they have entries, in a fixed order: datacenters, clusters, hosts,
  // virtual machines.
  if (result.Datacenters.size() > 0)
  {
    StringBuilder header = new StringBuilder();
    header.append(getString2(R.string.datacenters));
    StringBuilder suffix;
    // When the server capped this group, the header gains a space and a plural "first results"
    // text for the returned count. For example, 20 datacenters with DatacentersLimited set give
    // the datacenters title, a space, and the plural text for 20.
    if (result.DatacentersLimited)
    {
      suffix = new StringBuilder(" ");
      suffix.append(ResourceUtils.getQuantityString2(context, R.plurals.first_results, result.Datacenters.size()));
      String suffixText = suffix.toString();
      header.append(suffixText);
    }
    String headerText = header.toString();
    ListHeaderItem headerItem = new ListHeaderItem(headerText);
    list.add(headerItem);
    Iterator iterator = result.Datacenters.iterator();
    boolean hasNext;
    // Adds one item per datacenter, in the order the result holds them.
    for (;;)
    {
      hasNext = iterator.hasNext();
      if (!hasNext) {
        break;
      }
      VMwareDatacenter datacenter = (VMwareDatacenter)iterator.next();
      VmwareDatacenterItem datacenterItem = new VmwareDatacenterItem(datacenter);
      list.add(datacenterItem);
    }
  }
  if (result.Clusters.size() > 0)
  {
    StringBuilder header = new StringBuilder();
    header.append(getString2(R.string.clusters));
    StringBuilder suffix;
    // Same capping rule as for datacenters, counted on the clusters list.
    if (result.ClustersLimited)
    {
      suffix = new StringBuilder(" ");
      suffix.append(ResourceUtils.getQuantityString2(context, R.plurals.first_results, result.Clusters.size()));
      String suffixText = suffix.toString();
      header.append(suffixText);
    }
    String headerText = header.toString();
    ListHeaderItem headerItem = new ListHeaderItem(headerText);
    list.add(headerItem);
    Iterator iterator = result.Clusters.iterator();
    boolean hasNext;
    for (;;)
    {
      hasNext = iterator.hasNext();
      if (!hasNext) {
        break;
      }
      VmwareCluster cluster = (VmwareCluster)iterator.next();
      VmwareClusterItem clusterItem = new VmwareClusterItem(cluster);
      list.add(clusterItem);
    }
  }
  if (result.Hosts.size() > 0)
  {
    StringBuilder header = new StringBuilder();
    header.append(getString2(R.string.hosts));
    StringBuilder suffix;
    // Same capping rule, counted on the hosts list.
    if (result.HostsLimited)
    {
      suffix = new StringBuilder(" ");
      suffix.append(ResourceUtils.getQuantityString2(context, R.plurals.first_results, result.Hosts.size()));
      String suffixText = suffix.toString();
      header.append(suffixText);
    }
    String headerText = header.toString();
    ListHeaderItem headerItem = new ListHeaderItem(headerText);
    list.add(headerItem);
    Iterator iterator = result.Hosts.iterator();
    boolean hasNext;
    for (;;)
    {
      hasNext = iterator.hasNext();
      if (!hasNext) {
        break;
      }
      VmwareHost host = (VmwareHost)iterator.next();
      VmwareHostItem hostItem = new VmwareHostItem(host);
      list.add(hostItem);
    }
  }
  if (result.VirtualMachines.size() > 0)
  {
    StringBuilder header = new StringBuilder();
    header.append(getString2(R.string.virtual_machines));
    // Starts empty, so appending it adds nothing when the virtual machine group is not capped; the
    // header then matches the style of the other groups.
    Object suffixText = "";
    StringBuilder suffix;
    if (result.VirtualMachinesLimited)
    {
      suffix = new StringBuilder(" ");
      suffix.append(ResourceUtils.getQuantityString2(context, R.plurals.first_results, result.VirtualMachines.size()));
      suffixText = suffix.toString();
    }
    header.append(suffixText);
    String headerText = header.toString();
    ListHeaderItem headerItem = new ListHeaderItem(headerText);
    list.add(headerItem);
    Iterator iterator = result.VirtualMachines.iterator();
    boolean hasNext;
    for (;;)
    {
      hasNext = iterator.hasNext();
      if (!hasNext) {
        break;
      }
      VmwareVirtualMachine machine = (VmwareVirtualMachine)iterator.next();
      VmwareVmItem machineItem = new VmwareVmItem(machine);
      list.add(machineItem);
    }
  }
}
return list;
}

@Override
public final void onItemAdded(ListItem item)
{
Bundle bundle;
// Each item type maps to its own detail fragment and argument key (datacenter, cluster, host, vm).
// Other items, such as headers and footers, do nothing.
if ((item instanceof VmwareDatacenterItem))
{
  bundle = new Bundle();
  bundle.putSerializable("datacenter", (Serializable)((VmwareDatacenterItem)item).getItem());
  bundle.putBoolean("server", server);
  openScreen(bundle, DatacenterDetailFragment.class);
}
else if ((item instanceof VmwareClusterItem))
{
  bundle = new Bundle();
  bundle.putSerializable("cluster", (Serializable)((VmwareClusterItem)item).getItem());
  bundle.putBoolean("server", server);
  openScreen(bundle, ClusterDetailFragment.class);
}
else if ((item instanceof VmwareHostItem))
{
  bundle = new Bundle();
  bundle.putSerializable("host", (Serializable)((VmwareHostItem)item).getItem());
  bundle.putBoolean("server", server);
  openScreen(bundle, VmwareHostFragment.class);
}
else if ((item instanceof VmwareVmItem))
{
  bundle = new Bundle();
  bundle.putSerializable("vm", (Serializable)((VmwareVmItem)item).getItem());
  bundle.putBoolean("server", server);
  openScreen(bundle, VmDetailsFragment.class);
}
}

@Override
protected final Serializable loadResults(ComputerMonitorClient paramComputerMonitorClient, String paramString)
{
// The typed query is sent unchanged, scoped to the current computer's identifier.
return paramComputerMonitorClient.searchVMware(PcMonitorApp.getComputer().Identifier, paramString);
}

@Override
public final String getTitle2()
{
// The title is formatted with the current computer's name.
return ResourceUtils.getFormattedString(getContext(), R.string.vmware_search_title, PcMonitorApp.getComputer().Name);
}

@Override
protected final void onInitialize(Bundle paramBundle1, Bundle paramBundle2)
{
// Without arguments, server keeps its default false.
if (paramBundle2 != null)
{
  server = paramBundle2.getBoolean("server", false);
}
}
}
