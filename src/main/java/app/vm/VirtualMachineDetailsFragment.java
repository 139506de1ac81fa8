/*
 * Shows the details of one virtual machine on the current computer and lets the user send it power
 * commands. loadInBackground fetches the details by computer and machine identifier, and
 * buildItems turns them into rows through buildDetailRows. onItemAdded handles action rows and the
 * replication row. Choosing an action stores it in selectedAction and shows a confirmation, and
 * onConfigured then starts a VirtualMachineCommandTask for it, which reports the outcome in a
 * toast. The chosen action survives recreation through the "selected" bundle key, written in
 * onRestoreState and read in setupContext.
 */
package app.vm;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.vm.VirtualMachineCommand;
import com.prilatix.data.types.vm.VirtualMachineDetails;
import com.prilatix.data.types.vm.VirtualMachineReplicationHealth;
import com.prilatix.data.types.vm.VirtualMachineState;

import java.io.Serializable;
import java.util.ArrayList;

import app.messages.MessageBuilder;

import app.actions.ComputerPowerAction;
import app.adhoc.ImageItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.SummaryItem;
import app.adhoc.WrapperItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

public final class VirtualMachineDetailsFragment extends ListController {

    /**
     * Action taken from a SummaryItem row. It is kept across recreation under the "selected" key
     * and consumed by onConfigured.
     */
    private ComputerPowerAction selectedAction;
    /**
     * Machine id read from the mandatory arguments in setupContext and sent with every detail load
     * and command.
     */
    private String virtualMachineIdentifier;

    /**
     * Maps a replication health value to its label. Null, and any value without a case here such
     * as NotApplicable, fall through to the not-replicating label.
     */
    private String replicationHealthLabel(VirtualMachineReplicationHealth virtualMachineHealth) {

        Context ctx = getContext();

        if (virtualMachineHealth != null) {
            switch (virtualMachineHealth) {
                case Critical:
                    return ResourceUtils.getString(ctx, R.string.critical);
                case Ok:
                    return ResourceUtils.getString(ctx, R.string.Healty);
                case Warning:
                    return ResourceUtils.getString(ctx, R.string.warning);
            }
        }

        return getString2(R.string.NotReplicating);
    }

    // =================================================================================================================
    // ListController

    @Override
    public final void onConfigured(int requestCode) {
        // Starts the command only if an action was chosen earlier, and requestCode is not used.
        // The computer identifier is read at this point, not when the action was chosen.
        if (selectedAction != null) {
            TaskExecutor.execute(new VirtualMachineCommandTask(getContext(), PcMonitorApp.getComputer().Identifier, selectedAction, virtualMachineIdentifier), new Void[0]);
        }
    }

    @Override
    public final void setupContext(Bundle savedInstanceState, Bundle arguments) {
        // Arguments are required, and without them setup throws. Saved state is read only when
        // arguments exist.
        if (arguments != null) {
            virtualMachineIdentifier = arguments.getString("virtualMachineIdentifier");

            if (savedInstanceState != null) {
                // Restores the action that onRestoreState stored under "selected", so a pending
                // choice outlives recreation.
                selectedAction = (ComputerPowerAction) savedInstanceState.get("selected");
            }
        } else {
            throw new RuntimeException("arguments are mandatory");
        }
    }

    @Override
    public final void onRestoreState(Bundle savedInstanceState) {
        // Writes the current action, possibly null, into the bundle under the key that
        // setupContext reads.
        savedInstanceState.putSerializable("selected", selectedAction);
    }

    @Override
    protected final ArrayList buildItems(Serializable result) {
        // A null result, before any details exist, builds the loading rows.
        return buildDetailRows((VirtualMachineDetails) result);
    }

    @Override
    public final void onItemAdded(ListItem item) {

        if (item instanceof SummaryItem) {

            // The action row's ComputerPowerAction is remembered before the confirmation is shown,
            // so onConfigured knows which command to send.
            SummaryItem actionItem = (SummaryItem) item;
            Resources resources = getContext().getResources();
            selectedAction = actionItem.getItem();

            String title = selectedAction.getTitle(resources);
            int iconResId = selectedAction.getIconResId();
            String message = selectedAction.getConfirmMessage(resources);

            // The confirmation uses the action's icon, its title and its confirm message as a
            // one-line body.
            showError(iconResId, title, new String[]{message});

        } else if (item instanceof WrapperItem) {

            WrapperItem wrapperItem = (WrapperItem) item;
            // Stable id 1 marks the replication status row built in buildDetailRows.
            if (wrapperItem.getStableId() == 1) {

                VirtualMachineDetails virtualMachine = (VirtualMachineDetails) getResult();
                // Nothing opens while the details are still missing. Once they are loaded, the
                // whole details object goes to VmReplicationFragment under "vm".
                if (virtualMachine != null) {
                    Bundle b = new Bundle();
                    b.putSerializable("vm", virtualMachine);
                    openScreen(b, VmReplicationFragment.class);
                }
            }
        }
    }

    /**
     * Builds rows in a fixed order: image, details, an optional replication section, then tasks
     * unless the computer is read-only. Null fields are skipped rather than shown empty.
     */
    protected final ArrayList<ListItem<?>> buildDetailRows(VirtualMachineDetails virtualMachine) {

        Context ctx = getContext();
        ArrayList<ListItem<?>> rows = new ArrayList<ListItem<?>>();

        // Before the details arrive, only a details header and a loading placeholder are shown.
        if (virtualMachine == null) {
            rows.add(new ListHeaderItem(getString2(R.string.details)));
            rows.add(new WrapperItem(R.drawable.search, R.drawable.search, ResourceUtils.getString(ctx, R.string.loading_vm), null, false));
        } else {

            byte[] martians = virtualMachine.Image;

            rows.add(new ImageItem(martians));

            rows.add(new ListHeaderItem(ResourceUtils.getString(ctx, R.string.details)));
            rows.add(new WrapperItem(virtualMachine.StateText, ResourceUtils.getString(ctx, R.string.State), 0));
            rows.add(new WrapperItem(virtualMachine.HealthStateText, ResourceUtils.getString(ctx, R.string.HealthState), 0));

            if (virtualMachine.Heartbeat != null) {
                rows.add(new WrapperItem(virtualMachine.Heartbeat, ResourceUtils.getString(ctx, R.string.Heartbeat), 0));
            }

            if (virtualMachine.GuestOperatingSystem != null) {
                rows.add(new WrapperItem(virtualMachine.GuestOperatingSystem, ResourceUtils.getString(ctx, R.string.GuestOperatingSystem), 0));
            }

            if (virtualMachine.InstallDate != null) {
                // The install date is the only field formatted here; the others are shown as
                // received.
                rows.add(new WrapperItem(FormatUtils.formatDateTimeMinutes(virtualMachine.InstallDate), ResourceUtils.getString(ctx, R.string.InstallationDate), 0));
            }

            if (virtualMachine.MemoryUsage != null) {
                rows.add(new WrapperItem(virtualMachine.MemoryUsage, ResourceUtils.getString(ctx, R.string.MemoryUsage), 0));
            }

            if (virtualMachine.NumberOfProcessors != null) {
                rows.add(new WrapperItem(virtualMachine.NumberOfProcessors, ResourceUtils.getString(ctx, R.string.NumbersOfProcessors), 0));
            }

            if (virtualMachine.ProcessorLoad != null) {
                rows.add(new WrapperItem(virtualMachine.ProcessorLoad, ResourceUtils.getString(ctx, R.string.ProcessorLoad), 0));
            }

            if (virtualMachine.Uptime != null) {
                rows.add(new WrapperItem(virtualMachine.Uptime, ResourceUtils.getString(ctx, R.string.Uptime), 0));
            }

            // The replication section is hidden only for NotApplicable. A null health still shows
            // it, with icon -1 and the not-replicating label.
            if (virtualMachine.ReplicationHealth != VirtualMachineReplicationHealth.NotApplicable) {

                rows.add(new ListHeaderItem(ResourceUtils.getString(ctx, R.string.Replication)));

                int icon = -1;
                if (virtualMachine.ReplicationHealth != null) {
                    switch (virtualMachine.ReplicationHealth) {
                        case Ok:
                            icon = R.drawable.check_circle;
                            break;

                        case Critical:
                            icon = R.drawable.times_circle;
                            break;

                        case Warning:
                            icon = R.drawable.exclamation_circle;
                            break;
                    }
                }

                // Id 1 lets onItemAdded recognise this row and open the replication screen.
                rows.add(new WrapperItem(1, icon, replicationHealthLabel(virtualMachine.ReplicationHealth), ResourceUtils.getString(ctx, R.string.status), true));
            }

            // Read-only computers see the details only, with no tasks header and no action rows.
            if (PcMonitorApp.getComputer().isReadOnly) {
                return rows;
            }

            rows.add(new ListHeaderItem(ResourceUtils.getString(ctx, R.string.tasks)));

            // Actions offered per state: TURNED_OFF gives Start; PAUSED gives Resume, Reset and
            // Turn off; SUSPENDED gives Resume; RUNNING gives Pause, Reset, Turn off and Shut
            // down. Any other state leaves every flag false, so only the tasks header appears.
            VirtualMachineState state = virtualMachine.State;

            boolean canPause = false;
            boolean canReset = false;
            boolean canResume = false;
            boolean canShutdown = false;
            boolean canStart = false;
            boolean canTurnOff = false;

            if (state == VirtualMachineState.TURNED_OFF) {
                canStart = true;
                canResume = true;
            }

            if (state == VirtualMachineState.PAUSED) {
                canStart = true;
                canResume = true;
                canReset = true;
                canTurnOff = true;
            }

            if (state == VirtualMachineState.SUSPENDED) {
                canStart = true;
                canResume = true;
            }

            if (state == VirtualMachineState.RUNNING) {
                canStart = true;
                canPause = true;
                canReset = true;
                canTurnOff = true;
                canShutdown = true;
            }

            if (canStart) {
                // The start row becomes Resume when the machine is paused or suspended. RUNNING
                // never sets canResume, so it gets neither row.
                if (canResume) {
                    if (state == VirtualMachineState.PAUSED || state == VirtualMachineState.SUSPENDED) {
                        rows.add(new SummaryItem(ComputerPowerAction.VM_RESUME));
                    } else {
                        rows.add(new SummaryItem(ComputerPowerAction.VM_START));
                    }
                }

                if (canPause) {
                    rows.add(new SummaryItem(ComputerPowerAction.VM_PAUSE));
                }

                if (canReset) {
                    rows.add(new SummaryItem(ComputerPowerAction.VM_RESET));
                }

                if (canTurnOff) {
                    rows.add(new SummaryItem(ComputerPowerAction.VM_TURNOFF));
                }

                if (canShutdown) {
                    rows.add(new SummaryItem(ComputerPowerAction.VM_SHUTDOWN));
                }
            }
        }

        return rows;
    }

    @Override
    public final String getTitle2() {
        // The title string is filled with the current computer's name.
        return ResourceUtils.getFormattedString(getContext(), R.string.virtual_machine_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        // Fetches the details by the current computer's identifier and this machine's identifier.
        return client.getVirtualMachineDetails(PcMonitorApp.getComputer().Identifier, virtualMachineIdentifier);
    }

    // =================================================================================================================
    // VirtualMachineCommandTask

    static final class VirtualMachineCommandTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Everything the task needs is captured at construction, so later changes to the
         * fragment's fields do not affect a running command.
         */
        private Context context;
        private ComputerPowerAction action;
        private String serverIdentifier;
        private String vmIdentifier;

        public VirtualMachineCommandTask(Context context, String serverIdentifier, ComputerPowerAction action, String vmIdentifier) {
            this.context = context;
            this.serverIdentifier = serverIdentifier;
            this.action = action;
            this.vmIdentifier = vmIdentifier;
        }

        /**
         * Creates its own client from the stored context. VM_START and VM_RESUME both send START.
         * An action without a case returns false, and a null action would throw at the switch;
         * onConfigured never passes one.
         */
        @Override
        protected final Boolean doInBackground(Void... params) {

            ComputerMonitorClient client = new ComputerMonitorClient(context);

            String vmIdentifier = this.vmIdentifier;
            String serverIdentifier = this.serverIdentifier;

            switch (action) {
                case VM_PAUSE:
                    return client.executeVirtualMachineCommand(serverIdentifier, vmIdentifier, VirtualMachineCommand.PAUSE);

                case VM_START:
                    return client.executeVirtualMachineCommand(serverIdentifier, vmIdentifier, VirtualMachineCommand.START);

                case VM_RESUME:
                    return client.executeVirtualMachineCommand(serverIdentifier, vmIdentifier, VirtualMachineCommand.START);

                case VM_TURNOFF:
                    return client.executeVirtualMachineCommand(serverIdentifier, vmIdentifier, VirtualMachineCommand.TURN_OFF);

                case VM_SHUTDOWN:
                    return client.executeVirtualMachineCommand(serverIdentifier, vmIdentifier, VirtualMachineCommand.SHUT_DOWN);

                case VM_RESET:
                    return client.executeVirtualMachineCommand(serverIdentifier, vmIdentifier, VirtualMachineCommand.RESET);
            }

            return false;
        }

        /**
         * Maps the action to its localized command name, leaving it empty if no case matches. It
         * then shows a toast built from that name and the ok flag.
         */
        @Override
        protected final void onPostExecute(Boolean ok) {

            Context ctx = context;
            String taskName = "";

            switch (action) {
                case VM_PAUSE:
                    taskName = ResourceUtils.getString(ctx, R.string.command_pause);
                    break;
                case VM_START:
                    taskName = ResourceUtils.getString(ctx, R.string.command_start);
                    break;
                case VM_RESUME:
                    taskName = ResourceUtils.getString(ctx, R.string.command_resume);
                    break;
                case VM_TURNOFF:
                    taskName = ResourceUtils.getString(ctx, R.string.command_turn_off);
                    break;
                case VM_SHUTDOWN:
                    taskName = ResourceUtils.getString(ctx, R.string.command_shut_down);
                    break;
                case VM_RESET:
                    taskName = ResourceUtils.getString(ctx, R.string.command_reset);
                    break;
            }

            ToastUtils.show(ctx, MessageBuilder.buildCommandMessage(ctx, ok, taskName));
            action = null;
        }
    }
}
