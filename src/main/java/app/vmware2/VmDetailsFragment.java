/*
 * Shows one VMware virtual machine of the current computer as a details list and sends power or
 * guest commands to it. loadInBackground fetches the details. buildItems, getIconResource,
 * getSubtitle and buildFooterText each cast their Serializable argument to that details type and
 * treat null as "not loaded yet". When a command row reaches onItemAdded, its VmAction is stored
 * in task and a confirmation is shown. onConfigured then hands task to VmCommandTask, which runs
 * the command on a background task and toasts the result. The vm and server values come from the
 * fragment arguments, and task is kept across recreation through the saved state bundle.
 */
package app.vmware2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.vmware.VMwareItemType;
import com.prilatix.data.types.vmware.VmwareVMGuestHeartbeatState;
import com.prilatix.data.types.vmware.VmwareVirtualMachine;
import com.prilatix.data.types.vmware.VmwareVirtualMachineDetails;
import com.prilatix.data.types.vmware.VmwareVirtualMachineState;
import com.prilatix.data.types.vmware.VmwareVmCommand;

import java.io.Serializable;
import java.util.ArrayList;

import app.actions.VmAction;
import app.adhoc.ImageItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.dialogs.IconBuilder;
import app.loaders.DetailsListController;
import app.messages.MessageBuilder;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.ResourceUtils;

public final class VmDetailsFragment
  extends DetailsListController
{
  /**
   * Whether the screen was opened for a server; only then is the Alarms row offered. Read from the
   * "server" argument, defaulting to false.
   */
  private boolean server;
  /**
   * Action awaiting confirmation: set in onItemAdded, written and read back under the "task" key,
   * and executed by onConfigured when non-null.
   */
  private VmAction task;
  /**
   * Machine passed in the "vm" argument; it supplies the identifier for loading, commands and
   * navigation, and the state for the icon before details load.
   */
  private VmwareVirtualMachine vm;
  
  @Override
  public final void onConfigured(int paramInt) {
    // Does nothing unless onItemAdded has recorded an action first. The computer and VM
    // identifiers are read here, so the task receives plain strings.
    if(task != null) {
      TaskExecutor.execute(new VmCommandTask(task, PcMonitorApp.getComputer().Identifier, vm.getIdentifier(), getContext()), new Void[0]);
    }
  }
  
  @Override
  public final void setupContext(Bundle previousInstanceState, Bundle arguments) {
    // Both vm and server come only from the arguments, and nothing can load without them, so the
    // fragment fails at once.
    if (arguments == null) {
      throw new RuntimeException("arguments are mandatory");
    }
    else {
      vm = ((VmwareVirtualMachine)arguments.getSerializable("vm"));
      server = arguments.getBoolean("server", false);
      // Reading task back lets a confirmation that was pending before recreation still run in
      // onConfigured.
      if (previousInstanceState != null) {
        task = ((VmAction)previousInstanceState.getSerializable("task"));
      }
    } 
  }
  
  @Override
  protected final void onRestoreState(Bundle paramBundle) {
    // Writes the pending action under the same "task" key that setupContext reads back; a null
    // task is stored as null.
    paramBundle.putSerializable("task", task);
  }
  
  @Override
  protected final ArrayList buildItems(Serializable paramSerializable) {
    VmwareVirtualMachineDetails details = (VmwareVirtualMachineDetails)paramSerializable;
    Context context = getContext();
    ArrayList list = new ArrayList();
    // Null details means the load has not finished, so only a loading placeholder is shown, with
    // no status or command sections.
    if (details == null) {
      list.add(new ListHeaderItem(getString2(R.string.details)));
      list.add(new WrapperItem(R.drawable.search, R.drawable.search, ResourceUtils.getString(context, R.string.loading_vm_details), null, false));
      return list;
    } else {
      // The screenshot goes first, above all headers, and only when the machine supports
      // screenshots and the details carry an image.
      if(vm.isSupportsScreenshot()) {
        if(details.Image != null) {
          list.add(new ImageItem(details.Image));
        }
      }
      
      list.add(new ListHeaderItem(getString2(R.string.details)));
      // Each value row falls back to the localized "n/a" text when its field is null, so the rows
      // keep a fixed order whatever the server leaves out.
      list.add(new WrapperItem(-1, -1, details.StateText != null ? details.StateText : ResourceUtils.getString(context, R.string.na), getString2(R.string.State), false));
      VmwareVirtualMachineState state = details.getState();
      // Heartbeat and uptime are shown for every state except POWER_OFF, so a suspended machine
      // still lists them.
      if(state != VmwareVirtualMachineState.POWER_OFF) {
        list.add(new WrapperItem(-1, -1, details.GuestHeartbeatStateString != null ? details.GuestHeartbeatStateString : ResourceUtils.getString(context, R.string.na), getString2(R.string.Heartbeat), false));
        list.add(new WrapperItem(-1, -1, details.Uptime != null ? details.Uptime : ResourceUtils.getString(context, R.string.na), getString2(R.string.Uptime), false));
      }
      list.add(new WrapperItem(-1, -1, details.OperatingSystemName != null ? details.OperatingSystemName : ResourceUtils.getString(context, R.string.na), getString2(R.string.GuestOperatingSystem), false));
      list.add(new WrapperItem(-1, -1, details.Memory != null ? details.Memory : ResourceUtils.getString(context, R.string.na), getString2(R.string.memory), false));
      // Same POWER_OFF test as above: tools, network and usage figures are hidden only for a
      // powered-off machine.
      if(details.getState() != VmwareVirtualMachineState.POWER_OFF) {
        list.add(new WrapperItem(-1, -1, details.ToolsStateString != null ? details.ToolsStateString : ResourceUtils.getString(context, R.string.na), ResourceUtils.getString(context, R.string.Tools), false));
        list.add(new WrapperItem(-1, -1, details.IP != null ? details.IP : ResourceUtils.getString(context, R.string.na), getString2(R.string.IPAddress), false));
        list.add(new WrapperItem(-1, -1, details.DNS != null ? details.DNS : ResourceUtils.getString(context, R.string.na), ResourceUtils.getString(context, R.string.DNS), false));
        list.add(new WrapperItem(-1, -1, details.OverallCPUUsage != null ? details.OverallCPUUsage : ResourceUtils.getString(context, R.string.na), ResourceUtils.getString(context, R.string.CPUUsage), false));
        list.add(new WrapperItem(-1, -1, details.HostMemoryUsage != null ? details.HostMemoryUsage : ResourceUtils.getString(context, R.string.na), ResourceUtils.getString(context, R.string.HostMemoryUsage), false));
        list.add(new WrapperItem(-1, -1, details.GuestMemoryUsage != null ? details.GuestMemoryUsage : ResourceUtils.getString(context, R.string.na), ResourceUtils.getString(context, R.string.GuestMemoryUsage), false));
      }
      list.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.status)));
      // Navigation rows pass true as the last argument and use distinct icons, which onItemAdded
      // uses to pick the target screen.
      list.add(new WrapperItem(R.drawable.camera, R.drawable.camera, ResourceUtils.getString(context, R.string.Snapshots), ResourceUtils.getString(context, R.string.ViewAllSnapshots), true));
      list.add(new WrapperItem(R.drawable.calendar_days, R.drawable.calendar_days, getString2(R.string.Events), ResourceUtils.getString(context, R.string.BrowseVMEvents), true));
      if(server) {
        list.add(new WrapperItem(R.drawable.bell_negative, R.drawable.bell_negative, getString2(R.string.Alarms), ResourceUtils.getString(context, R.string.BrowseVMAlarms), true));
      }
      // Read-only computers get no command sections at all.
      if(!PcMonitorApp.getComputer().isReadOnly) {
        ArrayList commands = new ArrayList();
        // Commands are gathered first so the VM Tasks header is added only when at least one row
        // follows. When commands are unsupported, a single row shows the reason instead.
        if(details.CommandsNotSupported) {
          commands.add(new WrapperItem(-1, -1, null, details.CommandsNotSupportedReason, false));
        }
        else if(details.getState() == VmwareVirtualMachineState.SUSPENDED || details.getState() == VmwareVirtualMachineState.POWER_OFF) {
          commands.add(new WrapperItem(VmAction.POWER_ON, 0));
        }
        else if(details.getState() == VmwareVirtualMachineState.POWER_ON) {
          commands.add(new WrapperItem(VmAction.RESET, 0));
          commands.add(new WrapperItem(VmAction.SUSPEND, 0));
          commands.add(new WrapperItem(VmAction.POWER_OFF, 0));
        }
        // For any state other than SUSPENDED, POWER_OFF or POWER_ON, with commands supported, the
        // list stays empty and no header is added.
        if(commands.size() > 0) {
          list.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.VMTasks)));
          list.addAll(commands);
        }
        commands.clear();
        // Guest tasks need heartbeat OK or WARNING, supported commands and POWER_ON. Example: a
        // powered-on machine with heartbeat WARNING gets three VM tasks (reset, suspend, power
        // off) and three guest tasks.
        if((details.GuestHeartbeatState == VmwareVMGuestHeartbeatState.OK || details.GuestHeartbeatState == VmwareVMGuestHeartbeatState.WARNING) && (!details.CommandsNotSupported) && (details.getState() == VmwareVirtualMachineState.POWER_ON)) {
          list.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.GuestTasks)));
          list.add(new WrapperItem(VmAction.REBOOT_GUEST, 0));
          list.add(new WrapperItem(VmAction.STANDBY_GUEST, 0));
          list.add(new WrapperItem(VmAction.SHUTDOWN_GUEST, 0));
        }
      }
    }
    return list;
  }
  
  @Override
  public final void onItemAdded(ListItem item) {
    // Command rows carry a VmAction as their item and are checked first. The action is remembered
    // in task and a dialog with its confirm message, icon and title is shown; nothing is sent
    // until onConfigured.
    if(item.getItem() instanceof VmAction) {
      Resources res = getContext().getResources();
      task = (VmAction)item.getItem();
      String text = task.getConfirmMessage(res);
      int iconId = task.getIconResId();
      showError(iconId, text, new String[] { task.getTitle(res) });
    }
    else if(item instanceof WrapperItem) {
      Bundle bundle;
      // Other rows are told apart by icon resource id, so the Snapshots, Events and Alarms icons
      // must stay distinct from each other. Any other id is ignored.
      switch(((WrapperItem) item).getIconResId()) {
        default:
          break;
          
        // Alarms and events are filtered to this machine by type and identifier; snapshots get the
        // whole vm object instead.
        case R.drawable.bell_negative:
          bundle = new Bundle();
          bundle.putSerializable("type", VMwareItemType.VirtualMachine);
          bundle.putString("identifier", vm.getIdentifier());
          openScreen(bundle, AlarmListFragment.class);
          break;
          
        case R.drawable.calendar_days:
          bundle = new Bundle();
          bundle.putSerializable("type", VMwareItemType.VirtualMachine);
          bundle.putString("identifier", vm.getIdentifier());
          openScreen(bundle, EventListFragment.class);
          break;
          
        case R.drawable.camera:
          bundle = new Bundle();
          bundle.putSerializable("vm", vm);
          openScreen(bundle, SnapshotListFragment.class);
          break;
          
      }
    }
  }
  
  @Override
  public final int getIconResource(Serializable resultSerializable) {
    VmwareVirtualMachineDetails result = (VmwareVirtualMachineDetails)resultSerializable;
    // VmwareVirtualMachineDetails is assignable to VmwareVirtualMachine, so loaded details give
    // the current state; before loading, the vm from the arguments is used.
    VmwareVirtualMachine virtualMachine = result != null ? result : vm;
    VmwareVirtualMachineState state = virtualMachine.getState();
    IconBuilder iconBuilder = IconBuilder.from(getContext());
    // The state supplies both the image and the tint color.
    iconBuilder.setImage(state.image);
    iconBuilder.setColor(state.colorRes);
    Drawable icon = iconBuilder.build();
    // The icon is applied asynchronously, so no resource id is returned
    new Handler().post(new DrawableSetter(this, icon));
    return -1;
  }
   
  @Override
  public final String getSubtitle(Serializable resultSerializable) {
    VmwareVirtualMachineDetails result = (VmwareVirtualMachineDetails)resultSerializable;
    // The description comes from the loaded details; before loading, a generic loading text is
    // shown.
    return result != null ? ((VmwareVirtualMachine)result).getDescription() : ResourceUtils.getString(getContext(), R.string.loading);
  }
  
  @Override
  public final String buildFooterText(Serializable resultSerializable) {
    VmwareVirtualMachineDetails result = (VmwareVirtualMachineDetails)resultSerializable;
    // The footer shows the name from the arguments, whether or not details have loaded.
    return vm.getName();
  }
  
  @Override
  public final String getTitle2() {
    // The title is formatted with the current computer's name.
    return ResourceUtils.getFormattedString(getContext(), R.string.vmware_vm_title, PcMonitorApp.getComputer().Name);
  }
  
  @Override
  protected final Serializable loadInBackground(ComputerMonitorClient computerClient) {
    // Fetches details for this machine on the current computer. The other callbacks cast their
    // argument to this details type.
    return computerClient.getVmwareVirtualMachineDetails(PcMonitorApp.getComputer().Identifier, vm.getIdentifier());
  }
  
  /**
   * Sends one VmAction to the server through a new ComputerMonitorClient and shows the resulting
   * message as a toast. It keeps the given Context for building the client, reading resources and
   * showing the toast.
   */
  static final class VmCommandTask
    extends AsyncTask {
    private VmAction command;
    private String pcIdentifier;
    private String vmIdentifier;
    private Context context;
    
    public VmCommandTask(VmAction command, String pcIdentifier, String vmIdentifier, Context context) {
      this.command = command;
      this.pcIdentifier = pcIdentifier;
      this.vmIdentifier = vmIdentifier;
      this.context = context;
    }
    
    @Override
    protected final Object doInBackground(Object[] arrayOfObject) {
      Void[] params = (Void[])arrayOfObject;
      Context context = this.context;
      Resources resources = context.getResources();
      ComputerMonitorClient client = new ComputerMonitorClient(context);
      VmAction command = this.command;
      VmwareVmCommand cmd;
      // Maps by VmAction ordinal, so the cases depend on the declaration order of VmAction: 0
      // POWER_ON, 1 POWER_OFF, 2 SUSPEND, 3 RESET, 4 REBOOT_GUEST, 5 SHUTDOWN_GUEST, 6
      // STANDBY_GUEST. Reordering or adding constants changes this mapping, and any other ordinal
      // throws.
      switch(command.ordinal()) {
        case 1:
          cmd = VmwareVmCommand.POWER_OFF;
          break;
        case 3:
          cmd = VmwareVmCommand.RESET;
          break;
        case 2:
          cmd = VmwareVmCommand.SUSPEND;
          break;
        case 0:
          cmd = VmwareVmCommand.POWER_ON;
          break;
        case 4:
          cmd = VmwareVmCommand.REBOOT_GUEST;
          break;
        case 5:
          cmd = VmwareVmCommand.SHUTDOWN_GUEST;
          break;
        case 6:
          cmd = VmwareVmCommand.STANDBY_GUEST;
          break;
        default:
          throw new IllegalArgumentException("There is no such command. [command = " + command + "]");
      }
      
      // Combines the command result with the action's localized title into one message, which
      // becomes the argument of onPostExecute.
      return MessageBuilder.buildResultMessage(context, client.executeVmwareVirtualMachineCommand(pcIdentifier, vmIdentifier, cmd), command.getTitle(resources));
    }
    
    @Override
    protected final void onPostExecute(Object message) {
      String msg = (String)message;
      // A null message shows no toast.
      if(msg != null) {
        ToastUtils.show(context, msg);
      }
    }
  }
}
