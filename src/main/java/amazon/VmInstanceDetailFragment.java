/*
 * Shows one cloud virtual machine instance, passed in the arguments under "arg_vm", as a list of
 * detail rows, loads fresh details in the background, and lets the user start, reboot, stop or
 * terminate it. buildItems turns the loaded details into rows and adds action rows that fit the
 * instance's status. Tapping an action row stores the matching command in pendingCommand and asks
 * for confirmation. onConfigured then runs CommandTask, which sends the command off the main
 * thread and toasts the result. Until details arrive, the subtitle, footer and icon fall back to
 * the instance from the arguments, and setupContext must run first because it sets that instance
 * and the action rows.
 */
package amazon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.amazon.AmazonVirtualMachineInstance;
import com.prilatix.data.types.amazon.AmazonVirtualMachineInstanceCommand;
import com.prilatix.data.types.amazon.AmazonVirtualMachineInstanceDetails;
import com.prilatix.data.types.amazon.AmazonVirtualMachineInstanceStatus;

import java.io.Serializable;
import java.util.ArrayList;

import app.dialogs.IconBuilder;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;

import app.messages.MessageBuilder;

import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;

import app.loaders.DetailsListController;

import app.util3.FormatUtils;
import app.util3.ResourceUtils;

public final class VmInstanceDetailFragment extends DetailsListController
{
    /**
     * Set in setupContext, which throws if it stays null, so later methods can dereference it. It
     * supplies the region and instance ids and the fallback status, name and status text.
     */
    private AmazonVirtualMachineInstance vmInstance;
    /**
     * The command picked by the last tap and awaiting confirmation. It is null when the tap
     * matched no action row.
     */
    private AmazonVirtualMachineInstanceCommand pendingCommand;
    /**
     * The four action rows are built once in setupContext. onItemAdded matches taps against them
     * by reference, so buildItems must add these same objects and never fresh copies.
     */
    private WrapperItem startAction;
    private WrapperItem rebootAction;
    private WrapperItem stopAction;
    private WrapperItem terminateAction;

    private void updateStatusIcon(AmazonVirtualMachineInstanceStatus status)
    {
        // RUNNING and STOPPING get the online icon. Every other status, null included, keeps the
        // offline icon.
        int icon = R.drawable.pc_offline;
        if (status == AmazonVirtualMachineInstanceStatus.RUNNING ||
            status == AmazonVirtualMachineInstanceStatus.STOPPING)
            icon = R.drawable.pc_online;

        IconBuilder builder = IconBuilder.from(getContext());
        builder.setIcon(icon);
        Drawable drawable = builder.build();
        // A Handler built with no arguments uses the calling thread's Looper, so the icon change
        // runs later on that thread's message loop rather than inside this call.
        Handler handler = new Handler();
        handler.post(new RegionImageUpdater(this, drawable));
    }
    
    // Runs the command the user confirmed
    @Override
    public final void onConfigured(int configId)
    {
        // If nothing is pending, confirming does nothing. configId is not used. The task takes the
        // current computer's identifier and the region and instance ids of vmInstance.
        if (pendingCommand != null)
            TaskExecutor.execute(new CommandTask(pendingCommand, PcMonitorApp.getComputer().Identifier, vmInstance.getRegion().getIdentifier(), vmInstance.getInstanceId(), getContext()), new Void[0]);
    }
    
    @Override
    public final void setupContext(Bundle savedInstanceState, Bundle arguments)
    {
        // With null arguments vmInstance stays null and the check below throws.
        if (arguments != null)
            vmInstance = (AmazonVirtualMachineInstance)arguments.getSerializable("arg_vm");
            
        if (vmInstance == null)
            throw new RuntimeException("amazon vm instance not found");
            
        // Takes back the command that onRestoreState wrote, so a confirmation that was open when
        // the screen was recreated still knows which command to run.
        if (savedInstanceState != null && savedInstanceState.containsKey("arg_command"))
            pendingCommand = (AmazonVirtualMachineInstanceCommand)savedInstanceState.getSerializable("arg_command");

        Context context = getContext();
        // Each row's second text is the action's description. The boolean is true here and false
        // on the plain detail rows built in buildItems.
        startAction = new WrapperItem(R.drawable.play, R.drawable.play, ResourceUtils.getString(context, R.string.start), ResourceUtils.getString(context, R.string.StartVirtualMachineInstance), true);
        rebootAction = new WrapperItem(R.drawable.sync, R.drawable.sync, ResourceUtils.getString(context, R.string.reboot), ResourceUtils.getString(context, R.string.RebootVirtualMachineInstance), true);
        stopAction = new WrapperItem(R.drawable.stop, R.drawable.stop, ResourceUtils.getString(context, R.string.stop), ResourceUtils.getString(context, R.string.StopVirtualMachineInstance), true);
        terminateAction = new WrapperItem(R.drawable.delete, R.drawable.delete, ResourceUtils.getString(context, R.string.command_terminate), ResourceUtils.getString(context, R.string.TerminateVirtualMachineInstance), true);
    }
    
    @Override
    protected final void onRestoreState(Bundle savedInstanceState)
    {
        // The key is written only when a command is pending, which is why setupContext checks
        // containsKey before reading it.
        if (pendingCommand != null)
            savedInstanceState.putSerializable("arg_command", pendingCommand);
    }
    
    @Override
    protected final ArrayList buildItems(Serializable data2)
    {
        AmazonVirtualMachineInstanceDetails details = (AmazonVirtualMachineInstanceDetails)data2;
        Context context = getContext();
        ArrayList items = new ArrayList();
        items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.details)));

        // A null details object means nothing has loaded yet, so the list shows only the header
        // and one loading row.
        if (details == null)
        {
            items.add(new WrapperItem(R.drawable.search, R.drawable.search, ResourceUtils.getString(context, R.string.loading_details), null, false));
            return items;
        }

        // Each field goes through valueOrNotAvailable, so a missing value still gets a row. The -1
        // icon ids mark these rows as having no icon.
        items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getInstanceId()), ResourceUtils.getString(context, R.string.Instance), false));
        items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getImageId()), ResourceUtils.getString(context, R.string.AMIID), false));
        items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getPlatform()), ResourceUtils.getString(context, R.string.Platform), false));
        items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getInstanceType()), ResourceUtils.getString(context, R.string.Type), false));
        items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getAvailabilityZone()), ResourceUtils.getString(context, R.string.Zone), false));
        items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getIpAddress()), ResourceUtils.getString(context, R.string.IPAddress), false));
        items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getPublicDNSName()), ResourceUtils.getString(context, R.string.DNSName), false));
        items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getRootDeviceName()), ResourceUtils.getString(context, R.string.RootDeviceName), false));
        items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getRootDeviceType()), ResourceUtils.getString(context, R.string.RootDeviceType), false));
        items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getTenancy()), ResourceUtils.getString(context, R.string.Tenancy), false));
        items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getVirtualizationType()), ResourceUtils.getString(context, R.string.VirtualizationType), false));
        items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getKeyName()), ResourceUtils.getString(context, R.string.KeyPairName), false));

        // Tasks are only offered on writable computers for running or stopped instances
        if (!PcMonitorApp.getComputer().isReadOnly &&
            (details.getStatus() == AmazonVirtualMachineInstanceStatus.RUNNING ||
             details.getStatus() == AmazonVirtualMachineInstanceStatus.STOPPED))
        {
            items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.tasks)));

            // For example, a RUNNING instance gets reboot, stop and terminate, and a STOPPED one
            // gets start and terminate. Other states, such as STOPPING, never reach this block.
            if (details.getStatus() == AmazonVirtualMachineInstanceStatus.RUNNING)
            {
                items.add(rebootAction);
                items.add(stopAction);
                items.add(terminateAction);
            }
            else if (details.getStatus() == AmazonVirtualMachineInstanceStatus.STOPPED)
            {
                items.add(startAction);
                items.add(terminateAction);
            }
        }
        
        return items;
    }

    @Override
    public final void onItemAdded(ListItem item)
    {
        // The detail rows are WrapperItems too. A tap on one of them matches none of the branches
        // below, so pendingCommand stays null and no confirmation is shown.
        if (item instanceof WrapperItem)
        {
            Context context = getContext();
            String title = ((WrapperItem)item).getTitle(context.getResources());
            String message = null;
            // Clearing it first keeps an earlier choice from being confirmed by a tap that matches
            // no action.
            pendingCommand = null;
            if (item == startAction)
            {
                message = ResourceUtils.getString(context, R.string.ConfirmStartVMInstance);
                pendingCommand = AmazonVirtualMachineInstanceCommand.START;
            }
            else if (item == rebootAction)
            {
                message = ResourceUtils.getString(context, R.string.ConfirmRebootVMInstance);
                pendingCommand = AmazonVirtualMachineInstanceCommand.REBOOT;
            }
            else if (item == stopAction)
            {
                message = ResourceUtils.getString(context, R.string.ConfirmStopVMInstance);
                pendingCommand = AmazonVirtualMachineInstanceCommand.STOP;
            }
            else if (item == terminateAction)
            {
                message = ResourceUtils.getString(context, R.string.TerminateVMInstance);
                pendingCommand = AmazonVirtualMachineInstanceCommand.TERMINATE;
            }
            // The dialog's title is the tapped row's title, and its message is the confirmation
            // text for that action.
            if (pendingCommand != null)
                showMessage(message, title);
        }
    }

    @Override
    public final int getIconResource(Serializable data2)
    {
        AmazonVirtualMachineInstanceDetails details = (AmazonVirtualMachineInstanceDetails)data2;
        
        // The icon comes from the live status once details exist, and from the status passed in
        // the arguments before that.
        if (details == null)
            updateStatusIcon(vmInstance.getStatus());
        else
            updateStatusIcon(details.getStatus());

        // Always returns -1. The real icon is applied by the updateStatusIcon call above.
        return -1;
    }
    
    @Override
    public final String getSubtitle(Serializable data2)
    {
        AmazonVirtualMachineInstanceDetails details = (AmazonVirtualMachineInstanceDetails)data2;
        // Before details load, this shows the status text from the arguments.
        if (details == null)
            return vmInstance.getStatusText();
        else
            return details.getStatusText();
    }

    @Override
    public final String buildFooterText(Serializable data2)
    {
        AmazonVirtualMachineInstanceDetails details = (AmazonVirtualMachineInstanceDetails)data2;
        // Before details load, this shows the name from the arguments.
        if (details == null)
            return vmInstance.getName();
        else
            return details.getName();
    }
    
    @Override
    public final String getTitle2()
    {
        return ResourceUtils.getFormattedString(getContext(), R.string.amazon_title, PcMonitorApp.getComputer().Name);
    }
    
    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient api)
    {
        // The overrides in this class cast their data2 argument to the same details type this
        // returns.
        return api.getAmazonVirtualMachineInstanceDetails(PcMonitorApp.getComputer().Identifier, vmInstance.getRegion().getIdentifier(), vmInstance.getInstanceId());
    }

    /**
     * Being a static nested class, it holds no reference to the enclosing instance. It carries
     * only the values it needs, plus a Context.
     */
    static final class CommandTask extends AsyncTask<Void, Void, String>
    {
        private ComputerMonitorClient api;
        private AmazonVirtualMachineInstanceCommand command;
        private String identifier;
        private String regionId;
        private String instanceId;
        private Context context;
        
        public CommandTask(AmazonVirtualMachineInstanceCommand command, String identifier, String regionId, String instanceId, Context context)
        {
            this.command = command;
            this.identifier = identifier;
            this.regionId = regionId;
            this.instanceId = instanceId;
            this.context = context;
        }
        
        @Override
        protected final String doInBackground(Void... params)
        {
            // Each run builds its own client inside doInBackground.
            api = new ComputerMonitorClient(context);
            String service;
            // Picks the label that buildResultMessage uses to name the service. Any command not
            // listed falls back to the Amazon label.
            switch (command)
            {
                case START:
                    service = ResourceUtils.getString(context, R.string.command_start);
                    break;
                case REBOOT:
                    service = ResourceUtils.getString(context, R.string.command_reboot);
                    break;
                case STOP:
                    service = ResourceUtils.getString(context, R.string.command_stop);
                    break;
                case TERMINATE:
                    service = ResourceUtils.getString(context, R.string.command_terminate);
                    break;
                default:
                    service = ResourceUtils.getString(context, R.string.Amazon);
                    break;
            }
            return MessageBuilder.buildResultMessage(context, api.executeAmazonInstanceCommand(identifier, regionId, instanceId, command), service);
        }
        
        @Override
        protected final void onPostExecute(String message)
        {
            // When the result message is null, no toast is shown.
            if (message != null)
                ToastUtils.show(context, message);
        }
    }
}
