/*
 * Shows the details of one VMware snapshot. loadInBackground fetches it by snapshot id, and
 * buildItems turns it into a list of child snapshots followed by task rows. The footer and
 * subtitle text come from the same loaded object. Tapping a child opens another instance of this
 * screen, while tapping a task row stores that row's icon id in action and asks for confirmation.
 * A confirmed dialog stores a name and description, which onConfigured uses to start a background
 * task. The action and the pending texts go into the state bundle and are read back in
 * setupContext.
 */
package app.vmware2;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;
import app.vmware.VmwareSnapshotItem;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.vmware.VMwareVirtualMachineSnapshot;
import com.prilatix.ui.load.DetailsListLoaderData;
import com.prilatix.ui.load.LoaderData;

import dialogs.ParentAwareDialogFragment;
import dialogs.VmwareSnapshotDialog;

import java.io.Serializable;
import java.util.ArrayList;

import app.messages.MessageBuilder;

public final class SnapshotDetailFragment extends DetailsListController {
   /**
    * Sentinel meaning no task row has been chosen; otherwise action holds the icon resource id of
    * the tapped task row, which doubles as the action code.
    */
   private static final int ACTION_NONE  = -1;
   /**
    * Action id passed to setTitleRes once the snapshot dialog is confirmed, and matched again in
    * onConfigured.
    */
   private static final int ACTION_CREATE_SNAPSHOT = 100;
   private              int action       = ACTION_NONE;
   /**
    * Name and description from a confirmed dialog, held until onConfigured runs and cleared there.
    */
   private              String pendingSnapshotName;
   private              String pendingSnapshotDescription;
   private              String snapshotId;
   private              String vmId;
   private              String snapshotName;

   @Override
   public final boolean hasMenu() {
      return true;
   }
   
   @Override
   public final void onConfigured(int actionId) {
      // Create is selected by the actionId argument, while revert and delete are selected by the
      // action field that onItemAdded stored.
      if (actionId == ACTION_CREATE_SNAPSHOT) {
         // Both texts must be present; if they were not kept, no snapshot is created.
         if (pendingSnapshotName != null && pendingSnapshotDescription != null) {
            TaskExecutor.execute(new CreateSnapshotTask(getContext(), PcMonitorApp.getComputer().Identifier, vmId, pendingSnapshotName, pendingSnapshotDescription), new Void[0]);
         }
      } else if (action == R.drawable.delete) {
         deleteSnapshot();
      } else if (action == R.drawable.undo) {
         TaskExecutor.execute(new RevertSnapshotTask(PcMonitorApp.getComputer().Identifier, vmId, getContext(), snapshotId), new Void[0]);
      }
      
      // Cleared on every call, whichever branch ran, so a later callback cannot reuse an old name
      // or description.
      this.pendingSnapshotName = null;
      this.pendingSnapshotDescription = null;
   }
   
   @Override
   public final void setupContext(Bundle state, Bundle arguments) {
      // snapshotId, snapshotName and vmId all come from the arguments, and loading and the tasks
      // depend on them.
      if (arguments == null) {
         throw new RuntimeException("arguments are mandatory");
      }
      snapshotId = arguments.getString("snapshotId");
      snapshotName = arguments.getString("snapshotName");
      vmId = arguments.getString("vmId");

      // state is null on first creation; on recreation it holds the keys written by
      // onRestoreState.
      if (state != null) {
         action = state.getInt("action", ACTION_NONE);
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
         
         // An unconfirmed dialog leaves the pending fields and the action untouched.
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
      // The failure flag is passed on as false whatever the caller sent. The menu is then
      // invalidated so onPrepareOptionsMenu checks visibility against the new data.
      super.onDataLoaded((DetailsListLoaderData)data, false);
      invalidateMenu();
   }
   
   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         case R.id.create_snapshot:
            // The dialog's result comes back through onEvent.
            applyModel(new VmwareSnapshotDialog());
            return true;
      }
      
      return false;
   }
   
   @Override
   public final void onPrepareOptionsMenu(Menu menu) {
      MenuItem createMenuItem = menu.findItem(R.id.create_snapshot);
      
      if (createMenuItem != null) {
         // The create item shows only when the computer is writable and the loaded data marks this
         // snapshot as current. It stays hidden until data has loaded.
         boolean visible = 
               !PcMonitorApp.getComputer().isReadOnly && 
               this.loader != null && 
               this.loader.getData() != null && 
               ((VMwareVirtualMachineSnapshot) this.loader.getData()).isCurrent();

         createMenuItem.setVisible(visible);
      }
   }
   
   @Override
   protected final void onRestoreState(Bundle out) {
      // These keys match the ones read back in setupContext.
      out.putInt("action", action);
      out.putString("snapshotName", pendingSnapshotName);
      out.putString("snapshotDescription", pendingSnapshotDescription);
   }
   
   @Override
   protected final ArrayList<ListItem> buildItems(Serializable data) {
      VMwareVirtualMachineSnapshot models = (VMwareVirtualMachineSnapshot) data;
      ArrayList<ListItem> items = new ArrayList<ListItem>();
      boolean readOnly = PcMonitorApp.getComputer().isReadOnly;
      // A null models means the data is still loading, and in that case current is false.
      boolean current = models != null && models.isCurrent();

      items.add(new ListHeaderItem(getString2(R.string.InnerSnapshots)));
      // This section is always present and holds a loading row, an empty-state row, or one row per
      // child snapshot.
      if (models == null) {
         items.add(new WrapperItem(-1, -1, getString2(R.string.loading_inner_snapshots), null, 
               false));
      } else if (models.getChildItems() == null || models.getChildItems().size() == 0) {
         items.add(new WrapperItem(-1, -1, getString2(R.string.NoInnerSnapshotsFoud), null, 
               false));
      } else {
         for(VMwareVirtualMachineSnapshot model : models.getChildItems()) {
            items.add(new VmwareSnapshotItem(model));
         }
      }
      // The tasks header is added only when at least one row follows it. The jump row needs loaded
      // data for a snapshot that is not current, and revert and delete need a writable computer.
      // For example, a read-only computer with the current snapshot gets no tasks section. A
      // read-only computer with a non-current snapshot gets the header and the jump row.
      if (!readOnly || (models != null && !current)) {
         items.add(new ListHeaderItem(getString2(R.string.tasks)));
         if (models != null && !current) {
            items.add(new WrapperItem(
                  R.drawable.directions, R.drawable.directions, 
                  getString2(R.string.JumpToCurrentSnapshot), 
                  getString2(R.string.NavigateToCurrentSnapshot), 
                  true));
         }
         if (!readOnly) {
            // These icon ids double as action codes, because onItemAdded and onConfigured branch
            // on R.drawable.undo and R.drawable.delete.
            items.add(new WrapperItem(R.drawable.undo, R.drawable.undo,  
                  getString2(R.string.Revert), 
                  getString2(R.string.RestoreVMStateToSnapshot), true));
            items.add(new WrapperItem(R.drawable.delete, R.drawable.delete,  
                  getString2(R.string.delete), 
                  getString2(R.string.DeleteSnapshot), true));
         }
      }
      
      return items;
   }
   
   @Override
   public final void onItemAdded(ListItem item) {
      // A child snapshot row opens a new detail screen for that child under the same VM.
      if (item instanceof VmwareSnapshotItem) {
         VMwareVirtualMachineSnapshot snapshot = ((VmwareSnapshotItem)item).getItem();
         Bundle arguments = new Bundle();
         
         arguments.putString("snapshotId", snapshot.getIdentifier());
         arguments.putString("vmId", vmId);
         arguments.putString("snapshotName", snapshot.getName());
         openScreen(arguments, SnapshotDetailFragment.class);
      } else if (item instanceof WrapperItem) {
         // Informational WrapperItems carry icon id -1, which matches none of the branches below.
         action = ((WrapperItem)item).getIconResId();
         
         if (action == R.drawable.directions) {
            // The jump uses the current-snapshot identifier from the loaded data. Nothing happens
            // before the data loads or when that identifier is null.
            VMwareVirtualMachineSnapshot model = this.loader != null && this.loader.getData() != null ?
                  (VMwareVirtualMachineSnapshot) this.loader.getData() :
                  null;
            
            if (model != null && model.getCurrentSnapshotIdentifier() != null) {
               Bundle arguments = new Bundle();
               
               arguments.putString("vmId", vmId);
               // No snapshotName is passed, so the new screen's footer shows the loading text
               // until its data arrives.
               arguments.putString("snapshotId", model.getCurrentSnapshotIdentifier());
               openScreen(arguments, SnapshotDetailFragment.class);
            }
         } else if (action == R.drawable.undo) {
            // This only asks for confirmation; the task itself starts in onConfigured, which reads
            // the action stored above.
            showMessage(getString2(R.string.ConfirmRevertToSnapshot), getString2(R.string.Revert));
         } else if (action == R.drawable.delete) {
            showMessage(getString2(R.string.ConfirmDeleteSnapshot), getString2(R.string.delete));
         }
      }
   }
   
   @Override
   public final int getIconResource(Serializable data) {
      VMwareVirtualMachineSnapshot models = (VMwareVirtualMachineSnapshot) data;
      // The icon is fixed and does not depend on the data.
      return R.drawable.camera;
   }
   
   @Override
   public final String getSubtitle(Serializable data) {
      Context context = getContext();
      VMwareVirtualMachineSnapshot models = (VMwareVirtualMachineSnapshot) data;
      
      // Shows the loading text before data arrives, a placeholder when the creation time is
      // missing, and otherwise the formatted creation time.
      return models == null ? 
            ResourceUtils.getString(context, R.string.loading) : 
            models.getCreationDateTime() == null ? 
                  ResourceUtils.getString(context, R.string.UnknownCreateTime) : 
                     FormatUtils.formatDateTime(models.getCreationDateTime(), false);
   }
   
   @Override
   public final Integer getRefreshInterval() {
      return 15;
   }
   
   @Override
   public final String buildFooterText(Serializable data) {
      VMwareVirtualMachineSnapshot models = (VMwareVirtualMachineSnapshot) data;
      // Before loading, the footer shows the name passed in the arguments if there is one; after
      // loading, the loaded name is used.
      return models == null ? 
            this.snapshotName == null ?
                  ResourceUtils.getString(getContext(), R.string.loading) :
                     this.snapshotName :
            models.getName();
   }
   
   @Override
   public final String getTitle2() {
      return ResourceUtils.getFormattedString(getContext(), R.string.vm_snapshot_title, PcMonitorApp.getComputer().Name);
   }
   
   @Override
   protected final Serializable loadInBackground(ComputerMonitorClient client) {
      // Details are fetched by computer identifier and snapshot id; vmId is not sent with this
      // request.
      return client.getVmwareSnapshotDetails(PcMonitorApp.getComputer().Identifier, 
            this.snapshotId);
   }
   
   public final void deleteSnapshot() {
      // Starts the delete and leaves the screen at once, without waiting for the result.
      TaskExecutor.execute(new DeleteSnapshotTask(PcMonitorApp.getComputer().Identifier, vmId, getContext(), 
            snapshotId), new Void[0]);
      goBack();
   }

   /**
    * Runs the create request on a background thread and shows the Boolean result as a toast built
    * by MessageBuilder.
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
         // Each task builds its own client from the context it holds.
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
   
   /**
    * No onPostExecute is defined here, so no toast reports the delete result.
    */
   static final class DeleteSnapshotTask extends AsyncTask<Void, Void, Boolean> {
      private Context context;
      private String identifier;
      private String vmId;
      private String snapshotId;
      
      public DeleteSnapshotTask(String identifier, String vmId, Context context, String snapshotId) {
         this.context = context;
         this.identifier = identifier;
         this.vmId = vmId;
         this.snapshotId = snapshotId;
      }
      
      @Override
      protected Boolean doInBackground(Void... params) {
         ComputerMonitorClient client = new ComputerMonitorClient(context);
         return client.deleteVMwareSnapshot(identifier, vmId, snapshotId);
      }
   }
   
   /**
    * Reverts the VM to snapshotId in the background and shows the result as a toast.
    */
   static final class RevertSnapshotTask extends AsyncTask<Void, Void, Boolean> {
      private Context context;
      private String identifier;
      private String vmId;
      private String snapshotId;
      
      public RevertSnapshotTask(String identifier, String vmId, Context context, String snapshotId) {
         this.context = context;
         this.identifier = identifier;
         this.vmId = vmId;
         this.snapshotId = snapshotId;
      }
      
      @Override
      protected Boolean doInBackground(Void... params) {
         ComputerMonitorClient client = new ComputerMonitorClient(context);
         return client.revertToVMwareVirtualMachineSnapshot(identifier, vmId, snapshotId);
      }
      
      @Override
      protected void onPostExecute(Boolean result) {
         ToastUtils.show(context, MessageBuilder.build(context, result, 
               R.string.command_revert_to_snapshot));
      }
   }
   
   @Override
   protected final String getCacheSuffix() {
      // Gives each snapshot its own cache suffix; string concatenation turns a null snapshotId
      // into the text null instead of throwing.
      return "" + this.snapshotId;
   }
}
