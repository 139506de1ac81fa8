/*
 * Lists the snapshots of one VMware virtual machine passed in the arguments, fetching them in the
 * background. Each snapshot becomes a row that opens SnapshotDetailFragment, and a count footer
 * follows the rows once data has loaded. The menu offers snapshot creation: a confirmed dialog
 * stores a name and description, and onConfigured then starts CreateSnapshotTask. The pending
 * texts are saved to the state bundle and restored in setupContext.
 */
package app.vmware2;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.ResourceUtils;
import app.vmware.VmwareSnapshotItem;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.vmware.VMwareVirtualMachineSnapshot;
import com.prilatix.data.types.vmware.VMwareVirtualMachineSnapshots;
import com.prilatix.data.types.vmware.VmwareVirtualMachine;
import com.prilatix.ui.load.ListLoaderData;
import com.prilatix.ui.load.LoaderData;

import dialogs.ParentAwareDialogFragment;
import dialogs.VmwareSnapshotDialog;

import java.io.Serializable;
import java.util.ArrayList;

import app.messages.MessageBuilder;

public final class SnapshotListFragment extends ListController {
   /**
    * Action id passed to setTitleRes once the dialog is confirmed, and matched again in
    * onConfigured.
    */
   private static final int ACTION_CREATE_SNAPSHOT = 100;
   private String pendingSnapshotName;
   private String pendingSnapshotDescription;
   /**
    * Read from the arguments; its identifier is used for loading, for creating snapshots and for
    * the detail arguments of each row.
    */
   private VmwareVirtualMachine vm;
   
   @Override
   public final boolean hasMenu() {
      return true;
   }
   
   @Override
   public final void onConfigured(int actionId) {
      // Creation runs only for the create action id and only when both pending texts are set.
      if (actionId == ACTION_CREATE_SNAPSHOT) {
         if (this.pendingSnapshotName != null && 
               this.pendingSnapshotDescription != null) {
            TaskExecutor.execute(new CreateSnapshotTask(getContext(), PcMonitorApp.getComputer().Identifier, vm.getIdentifier(), this.pendingSnapshotName, this.pendingSnapshotDescription), new Void[0]);
         }
      }

      // Both texts are cleared after any action id, so they are never reused.
      this.pendingSnapshotName = null;
      this.pendingSnapshotDescription = null;
   }
   
   @Override
   public final void setupContext(Bundle state, Bundle arguments) {
      if (arguments == null) {
         throw new RuntimeException("arguments are mandatory");
      }
      
      // Loading and row taps dereference vm, so the arguments must carry a VmwareVirtualMachine
      // under this key.
      vm = (VmwareVirtualMachine) arguments.getSerializable("vm");

      if (state != null) {
         // restore from saved state
         pendingSnapshotName = state.getString("snapshotName");
         pendingSnapshotDescription = state.getString("snapshotDescription");
      }
   }
   
   @Override
   public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      inflater.inflate(R.menu.vmware_snapshot, menu);
   }
   
   @Override
   public final void onEvent(ParentAwareDialogFragment fragment) {
      if (fragment instanceof VmwareSnapshotDialog) {
         VmwareSnapshotDialog snapshotDialog = (VmwareSnapshotDialog) fragment;
         
         if (snapshotDialog.isConfirmed()) {
            getContext().getResources();
            pendingSnapshotName = snapshotDialog.getName();
            pendingSnapshotDescription = snapshotDialog.getDescription();
            setTitleRes(ACTION_CREATE_SNAPSHOT);
         }         
      }
   }
   
   @Override
   protected final void onDataLoaded(LoaderData data, boolean failed) {
      // Routed through applyList so that the override below also invalidates the menu.
      applyList((ListLoaderData)data, false);
   }
   
   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         case R.id.create_snapshot:
            applyModel(new VmwareSnapshotDialog());
            return true;
      }
      
      return false;
   }
   
   @Override
   public final void onPrepareOptionsMenu(Menu menu) {
      MenuItem createMenuItem = menu.findItem(R.id.create_snapshot);
      
      if (createMenuItem != null) {
         // The create item shows only when the computer is writable and the loaded list has no
         // snapshots. It stays hidden until data has loaded.
         boolean visible = 
               !PcMonitorApp.getComputer().isReadOnly && 
               this.loader != null && 
               this.loader.getData() != null && 
               ((VMwareVirtualMachineSnapshots) this.loader.getData()).getItems().size() == 0;

         createMenuItem.setVisible(visible);
      }
   }
   
   @Override
   protected final void onRestoreState(Bundle out) {
      out.putString("snapshotName", pendingSnapshotName);
      out.putString("snapshotDescription", pendingSnapshotDescription);
   }
   
   @Override
   protected final ArrayList<ListItem> buildItems(Serializable data) {
      VMwareVirtualMachineSnapshots models = (VMwareVirtualMachineSnapshots) data;
      Context context = getContext();
      ArrayList<ListItem> items = new ArrayList<ListItem>();      
      
      // Before loading there is a single loading footer. After loading there is one row per
      // snapshot plus a count footer, so three snapshots give three rows followed by the plural
      // text for 3.
      if (models == null) {
         items.add(new FooterItem(context.getString(R.string.loading_snapshots)));
      } else {
         for(VMwareVirtualMachineSnapshot model : models.getItems()) {
            items.add(new VmwareSnapshotItem(model));
         }
         android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString(context, R.plurals.snapshots_found, models.getItems().size()), items);
      }
      
      return items;
   }
   
   @Override
   public final void onItemAdded(ListItem item) {
      if (item instanceof VmwareSnapshotItem) {
         VMwareVirtualMachineSnapshot snapshot = ((VmwareSnapshotItem)item).getItem();
         Bundle arguments = new Bundle();
         
         // These are the same keys SnapshotDetailFragment reads in setupContext.
         arguments.putString("snapshotId", snapshot.getIdentifier());
         arguments.putString("vmId", this.vm.getIdentifier());
         arguments.putString("snapshotName", snapshot.getName());
         this.openScreen(arguments, SnapshotDetailFragment.class);
      }
   }
   
   @Override
   protected final void applyList(ListLoaderData data, boolean showErrors) {
      // Errors are suppressed whatever flag the caller passed, and then the menu is refreshed for
      // the new data.
      super.applyList(data, false);
      invalidateMenu();
   }
   
   @Override
   public final Integer getRefreshInterval() {
      return 15;
   }
   
   @Override
   public final String getTitle2() {
      return ResourceUtils.getFormattedString(getContext(), R.string.vm_snapshots_title, PcMonitorApp.getComputer().Name);
   }
   
   @Override
   protected final Serializable loadInBackground(ComputerMonitorClient client) {
      // Snapshots are fetched by the selected computer's identifier and the VM's identifier.
      return client.getVmwareSnapshots(PcMonitorApp.getComputer().Identifier, 
            this.vm.getIdentifier());
   }
   
   /**
    * Creates the snapshot on a background thread and shows the Boolean result as a toast built by
    * MessageBuilder.
    */
   static final class CreateSnapshotTask extends AsyncTask<Void, Void, Boolean> {
      private Context context;
      private String identifier;
      private String vmId;
      private String snapshotName;
      private String snapshotDescription;
      
      public CreateSnapshotTask(Context context, String identifier, String vmId, 
            String snapshotName, String snapshotDescription) {
         this.context = context;
         this.identifier = identifier;
         this.vmId = vmId;
         this.snapshotName = snapshotName;
         this.snapshotDescription = snapshotDescription;
      }
      
      @Override
      protected Boolean doInBackground(Void... params) {
         ComputerMonitorClient client = new ComputerMonitorClient(context);
         return client.createVMwareVirtualMachineSnapshot(identifier, vmId,
               snapshotName, snapshotDescription);
      }
      
      @Override
      protected void onPostExecute(Boolean result) {
         ToastUtils.show(context, MessageBuilder.build(context, result, 
               R.string.command_create_snapshot));
      }
   }
}
