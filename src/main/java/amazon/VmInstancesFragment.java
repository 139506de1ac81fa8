/*
 * Lists the virtual machine instances of one region, named by "arg_region_id" in the arguments,
 * and loads them in the background for the current computer. Tapping an instance opens
 * VmInstanceDetailFragment and hands it the instance under "arg_vm", the key that fragment reads
 * in its setupContext.
 */
package amazon;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.amazon.AmazonVirtualMachineInstance;
import com.prilatix.data.types.amazon.AmazonVirtualMachineInstances;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;

import ok.VmInstanceItem;

import app.remote.ComputerMonitorClient;

import app.loaders.ListController;

import app.util3.ResourceUtils;

public final class VmInstancesFragment extends ListController
{
    /**
     * Required. setupContext throws when the arguments are null or lack the key, so
     * loadInBackground always has a region.
     */
    private String regionId;
    
    @Override
    public final void setupContext(Bundle savedInstanceState, Bundle arguments)
    {
        if (arguments != null)
            regionId = arguments.getString("arg_region_id");
            
        if (regionId == null)
            throw new RuntimeException("amazon region for vm instances not found");
    }
    
    @Override
    protected final ArrayList buildItems(Serializable data2)
    {
        AmazonVirtualMachineInstances instances = (AmazonVirtualMachineInstances)data2;
        Context context = getContext();
        ArrayList items = new ArrayList();
        // A null result means loading has not finished, so the list shows only a loading footer.
        if (instances == null)
            items.add(new FooterItem(ResourceUtils.getString(context, R.string.loading_vm_instances)));
        else
        {
            for (AmazonVirtualMachineInstance instance : instances.getInstances())
                items.add(new VmInstanceItem(instance));
            // The count footer uses the plural resource. For example, three instances select the
            // "other" form with the number three.
            android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString(context, R.plurals.vm_instances_found, instances.getInstances().size()), items);
        }
        return items;
    }
    
    @Override
    public final void onItemAdded(ListItem item)
    {
        // Footer rows and any other item types are ignored.
        if (item instanceof VmInstanceItem)
        {
            VmInstanceItem vmInstanceItem = (VmInstanceItem)item;
            AmazonVirtualMachineInstance instance = vmInstanceItem.getInstance();
            Bundle args = new Bundle();
            // This key must match the one VmInstanceDetailFragment reads, or that screen throws
            // when it opens.
            args.putSerializable("arg_vm", instance);
            openScreen(args, VmInstanceDetailFragment.class);
        }
    }

    @Override
    public final String getTitle2()
    {
        return ResourceUtils.getFormattedString(getContext(), R.string.amazon_title, PcMonitorApp.getComputer().Name);
    }
    
    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient api)
    {
        return api.getAmazonVirtualMachineInstances(PcMonitorApp.getComputer().Identifier, regionId);
    }
}
