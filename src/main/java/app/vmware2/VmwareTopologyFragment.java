/*
 * Shows the VMware inventory root of the current computer: its datacenters, an alarms entry when
 * the endpoint is a server, a search entry and details about the server software. loadInBackground
 * fetches a VMwareTopology, and buildItems renders it, treating null as not yet loaded.
 * getRefreshInterval asks for reloads with a value of 10. onItemAdded opens datacenter details,
 * the search screen or the alarm list, reading the server flag from the loader's latest result.
 */
package app.vmware2;

import android.content.Context;
import android.os.Bundle;

import data.DataLoader;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.vmware.VMwareDatacenter;
import com.prilatix.data.types.vmware.VMwareItemType;
import com.prilatix.data.types.vmware.VMwareTopology;
import com.prilatix.ui.load.DetailsListLoaderData;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;
import app.vmware.VmwareDatacenterItem;

public final class VmwareTopologyFragment
  extends DetailsListController
{
  // Whether the loaded topology reports a server
  private boolean isServer2()
  {
    // onItemAdded gets no topology, so the server flag is read from the loader's latest result. It
    // is false while nothing has loaded or when server info is missing.
    DataLoader<DetailsListLoaderData, VMwareTopology> loader = this.loader;
    return (loader != null) && (loader != null) && (loader.getResult() != null) && (loader.getResult().getServerInfo() != null) && (loader.getResult().getServerInfo().isServer());
  }
  
  @Override
  public final String getSubtitle(Serializable paramSerializable)
  {
    VMwareTopology topology = (VMwareTopology)paramSerializable;
    Context context = getContext();
    if (topology == null) {
      return ResourceUtils.getString(context, R.string.loading);
    }
    // A loaded topology without a description shows the localized "unknown" text instead of null.
    if (topology.getDescription() == null) {
      return ResourceUtils.getString(context, R.string.unknown);
    }
    return topology.getDescription();
  }
  
  @Override
  public final Integer getRefreshInterval()
  {
    return Integer.valueOf(10);
  }
  
  @Override
  public final String getTitle2()
  {
    return ResourceUtils.getFormattedString(getContext(), R.string.vmware_title, PcMonitorApp.getComputer().Name);
  }
  
  @Override
  protected final Serializable loadInBackground(ComputerMonitorClient paramComputerMonitorClient)
  {
    return paramComputerMonitorClient.getVMwareTopology(PcMonitorApp.getComputer().Identifier);
  }

  @Override
  protected final ArrayList buildItems(Serializable paramSerializable)
  {
    VMwareTopology topology = (VMwareTopology)paramSerializable;
    Context context = getContext();
    ArrayList list = new ArrayList();
    // Same null-safe test as isServer2; it is false while loading, so the alarms section is hidden
    // then.
    boolean server = (topology != null) && (topology.getServerInfo() != null) && (topology.getServerInfo().isServer());
    list.add(new ListHeaderItem(getString2(R.string.datacenters)));
    // The datacenters header is always present. Below it comes a loading row, one item per
    // datacenter, or a "none found" row when the list is null or empty.
    if (topology == null)
    {
      list.add(new WrapperItem(R.drawable.search, R.drawable.search, ResourceUtils.getString(context, R.string.loading_datacenters), null, false));
    }
    else if ((topology.getDatacenters() != null) && (topology.getDatacenters().size() != 0))
    {
      ArrayList<VMwareDatacenter> datacenters = topology.getDatacenters();
      for (VMwareDatacenter datacenter : datacenters)
      {
        list.add(new VmwareDatacenterItem(datacenter));
      }
    }
    else
    {
      list.add(new WrapperItem(-1, -1, null, ResourceUtils.getString(context, R.string.NoDataCEntersFound), false));
    }
    if (server)
    {
      list.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.status)));
      list.add(new WrapperItem(R.drawable.bell_negative, R.drawable.bell_negative, getString2(R.string.Alarms), ResourceUtils.getString(context, R.string.BrowseSystemAlarms), true));
    }
    // Search is offered only after the topology has loaded.
    if (topology != null)
    {
      list.add(new ListHeaderItem(getString2(R.string.tasks)));
      list.add(new WrapperItem(R.drawable.search, R.drawable.search, getString2(R.string.Search), ResourceUtils.getString(context, R.string.SearchInventoryCaps), true));
    }
    // The About section shows a loading row before loading and the server details when server info
    // exists. It is left out when a loaded topology has no server info.
    if (topology == null)
    {
      list.add(new ListHeaderItem(getString2(R.string.About)));
      list.add(new WrapperItem(R.drawable.search, R.drawable.search, getString2(R.string.loading_system_info), null, false));
    }
    else if (topology.getServerInfo() != null)
    {
      list.add(new ListHeaderItem(getString2(R.string.About)));
      // Values are passed as returned; a null field is not replaced by a fallback text.
      list.add(new WrapperItem(-1, -1, topology.getServerInfo().getFullName(), ResourceUtils.getString(context, R.string.name), false));
      list.add(new WrapperItem(-1, -1, topology.getServerInfo().getVersion(), getString2(R.string.Version), false));
      list.add(new WrapperItem(-1, -1, topology.getServerInfo().getBuild(), ResourceUtils.getString(context, R.string.Build), false));
      list.add(new WrapperItem(-1, -1, topology.getServerInfo().getLicenseProductName(), ResourceUtils.getString(context, R.string.LicenseProductName), false));
      list.add(new WrapperItem(-1, -1, topology.getServerInfo().getLicenseProductVersion(), ResourceUtils.getString(context, R.string.LicenseProductVersions), false));
      list.add(new WrapperItem(-1, -1, topology.getServerInfo().getOSType(), ResourceUtils.getString(context, R.string.OSType), false));
      list.add(new WrapperItem(-1, -1, topology.getServerInfo().getProductLineId(), ResourceUtils.getString(context, R.string.ProductLineID), false));
      list.add(new WrapperItem(-1, -1, topology.getServerInfo().getVendor(), ResourceUtils.getString(context, R.string.Vendor), false));
      list.add(new WrapperItem(-1, -1, topology.getServerInfo().getApiType(), ResourceUtils.getString(context, R.string.APIType), false));
      list.add(new WrapperItem(-1, -1, topology.getServerInfo().getApiVersion(), ResourceUtils.getString(context, R.string.APIVersion), false));
    }
    return list;
  }

  @Override
  public final void onItemAdded(ListItem item)
  {
    // Datacenter items open their detail screen with the current server flag.
    if (item instanceof VmwareDatacenterItem)
    {
      Bundle bundle = new Bundle();
      bundle.putSerializable("datacenter", (Serializable)((VmwareDatacenterItem)item).getItem());
      bundle.putBoolean("server", isServer2());
      openScreen(bundle, DatacenterDetailFragment.class);
    }
    else if (item instanceof WrapperItem)
    {
      // Other rows are identified by icon: search opens the search screen, and bell_negative opens
      // alarms with type Unknown and no identifier, so the list is not tied to one item.
      int iconId = ((WrapperItem)item).getIconResId();
      if (iconId == R.drawable.search)
      {
        Bundle bundle = new Bundle();
        bundle.putBoolean("server", isServer2());
        openScreen(bundle, VmwareSearchFragment.class);
      }
      else if (iconId == R.drawable.bell_negative)
      {
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", VMwareItemType.Unknown);
        openScreen(bundle, AlarmListFragment.class);
      }
    }
  }
  
  @Override
  public final int getIconResource(Serializable paramSerializable)
  {
    VMwareTopology topology = (VMwareTopology)paramSerializable;
    // The icon is fixed; the topology argument does not affect it.
    return R.drawable.clone;
  }
  
  @Override
  public final String buildFooterText(Serializable paramSerializable)
  {
    VMwareTopology topology = (VMwareTopology)paramSerializable;
    // The footer is a fixed label, independent of the loaded data.
    return getString2(R.string.VMWare);
  }
}
