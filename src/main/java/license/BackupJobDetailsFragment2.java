/*
 * Shows one backup job's details for the current computer and lets the user run, enable or disable
 * that job. setupContext takes the job from the mandatory "job" argument. loadInBackground fetches
 * its details by computer and job identifier, and buildItems, the header hooks and the footer turn
 * that result into rows; until data arrives they fall back to the passed job's own state and name.
 * Choosing an action row stores a command in a field and shows a confirmation message, and
 * onConfigured hands that command to CommandTask, which sends it off the main thread and toasts
 * the outcome. The pending command is saved and restored under the key "command".
 */
package license;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.storagecraft.StorageCraftBackupJob;
import com.prilatix.data.types.storagecraft.StorageCraftBackupJobCommand;
import com.prilatix.data.types.storagecraft.StorageCraftBackupJobDetails;
import com.prilatix.data.types.storagecraft.StorageCraftBackupJobState;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;

import app.loaders.DetailsListController;

import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;

import app.util3.FormatUtils;
import app.util3.ResourceUtils;

import app.text.StringUtils;

import app.messages.MessageBuilder;

public final class BackupJobDetailsFragment2 extends DetailsListController {
  /**
   * Job handed over by the job list under "job". Its identifier addresses the details load, the
   * history screen and each command, and its state and name stand in for the header and footer
   * until details arrive.
   */
  private StorageCraftBackupJob job;
  /**
   * Command picked from an action row and awaiting confirmation. Null means nothing is pending,
   * and in that case onConfigured sends nothing.
   */
  private StorageCraftBackupJobCommand command;

  @Override
  public final void onConfigured(int revision) {
    // Sends the command that was chosen before the confirmation dialog
    if (this.command != null) {
      // CommandTask receives the current computer's Identifier as jobId and the job's identifier
      // as jobIdentifier, in the order executeStorageCraftBackupJob takes them. The task itself
      // takes no parameters.
      TaskExecutor.execute(
        new CommandTask(
          this.getContext(),
          PcMonitorApp.getCurrentComputer().Identifier,
          this.job.getIdentifier(),
          this.command),
        new Void[0]);
    }
  }

  @Override
  public final void setupContext(Bundle savedInstance, Bundle arguments) {
    super.setupContext(savedInstance, arguments);
    // Without arguments the job field would stay null, and the details load, the history row and
    // every command depend on it, so setup stops here.
    if (arguments == null) {
      throw new RuntimeException("arguments are mandatory");
    } else {
      this.job = (StorageCraftBackupJob) arguments.getSerializable("job");

      // Only a recreated controller has saved state. A command chosen before recreation comes back
      // here, so onConfigured can still send it after the confirmation.
      if (savedInstance != null) {
        this.command =
          (StorageCraftBackupJobCommand) savedInstance.getSerializable("command");
      }
    }
  }

  @Override
  protected final void onRestoreState(Bundle state) {
    // Stores the pending command, which may be null, in the given bundle under the same key that
    // setupContext reads from savedInstance.
    state.putSerializable("command", this.command);
  }

  @Override
  protected final ArrayList buildItems(Serializable data) {
    // data is null until the first load finishes. The three branches then give a loading footer,
    // an error footer, or the detail sections.
    StorageCraftBackupJobDetails model = (StorageCraftBackupJobDetails) data;
    Context ctx = this.getContext();
    ArrayList list = new ArrayList();
    if (model == null) {
      list.add(new FooterItem(ResourceUtils.getString(ctx, Integer.valueOf(R.string.loading_details))));
    } else if (model.isError()) {
      // An error that carries an empty message falls back to the generic unknown-error text.
      String message =
        StringUtils.isEmpty(model.getErrorMessage()) ?
        ResourceUtils.getString(ctx, Integer.valueOf(R.string.UnknownError_)) :
        model.getErrorMessage();
      list.add(new FooterItem(message));
    } else {
      // Destination and next run time are always listed through valueOrNotAvailable. The
      // encryption, compression, schedule, retention and comment rows follow only when their text
      // is non-empty. These information rows pass -1 where the action rows below pass ids 1 to 6.
      list.add(new ListHeaderItem(ResourceUtils.getString(ctx, Integer.valueOf(R.string.details))));
      list.add(new WrapperItem(
        -1,
        -1,
        FormatUtils.valueOrNotAvailable(model.getDestination()),
        ResourceUtils.getString(ctx, Integer.valueOf(R.string.Destination)),
        false));
      list.add(new WrapperItem(
        -1,
        -1,
        FormatUtils.valueOrNotAvailable(model.getNextRunTime()),
        ResourceUtils.getString(ctx, Integer.valueOf(R.string.NextRunTmie)),
        false));
      if (!StringUtils.isEmpty(model.getEncryptionType())) {
        list.add(new WrapperItem(
          -1,
          -1,
          FormatUtils.valueOrNotAvailable(model.getEncryptionType()),
          ResourceUtils.getString(ctx, Integer.valueOf(R.string.Encryption)),
          false));
      }

      if (!StringUtils.isEmpty(model.getCompressionType())) {
        list.add(new WrapperItem(
          -1,
          -1,
          FormatUtils.valueOrNotAvailable(model.getCompressionType()),
          ResourceUtils.getString(ctx, Integer.valueOf(R.string.Compression)),
          false));
      }

      if (!StringUtils.isEmpty(model.getScheduleType())) {
        list.add(new WrapperItem(
          -1,
          -1,
          FormatUtils.valueOrNotAvailable(model.getScheduleType()),
          ResourceUtils.getString(ctx, Integer.valueOf(R.string.Schedule)),
          false));
      }

      // Retention adds two rows together, the policy type and its chain count formatted by
      // formatInteger. The count is therefore listed only when a policy type is present.
      if (!StringUtils.isEmpty(model.getRetentionPolicyType())) {
        list.add(new WrapperItem(
          -1,
          -1,
          FormatUtils.valueOrNotAvailable(model.getRetentionPolicyType()),
          ResourceUtils.getString(ctx, Integer.valueOf(R.string.RetentionPolicy)),
          false));
        list.add(new WrapperItem(
          -1,
          -1,
          FormatUtils.formatInteger(model.getRetentionPolicyChains()),
          ResourceUtils.getString(ctx, Integer.valueOf(R.string.RetentionPolicyChains)),
          false));
      }

      // IO throttle is always shown as the plain decimal of the int, so 50 becomes "50", with no
      // not-available fallback.
      list.add(new WrapperItem(
        -1,
        -1,
        Integer.valueOf(model.getIoThrottle()).toString(),
        ResourceUtils.getString(ctx, Integer.valueOf(R.string.IOThrottle)),
        false));
      if (!StringUtils.isEmpty(model.getComment())) {
        list.add(new WrapperItem(
          -1,
          -1,
          FormatUtils.valueOrNotAvailable(model.getComment()),
          ResourceUtils.getString(ctx, Integer.valueOf(R.string.Comment)),
          false));
      }

      // The status section exists only for the history row (id 1), which opens this job's backup
      // history.
      if (model.isHasBackupHistory()) {
        list.add(new ListHeaderItem(ResourceUtils.getString(ctx, Integer.valueOf(R.string.status))));
        list.add(new WrapperItem(
          1,
          Integer.valueOf(R.drawable.storagecraft_backuphistory64),
          ResourceUtils.getString(ctx, Integer.valueOf(R.string.BackupHistory)),
          ResourceUtils.getString(ctx, Integer.valueOf(R.string.BrowseBackupHistory)),
          true));
      }

      // On a read-only computer no backup or maintenance rows are built, so no command can be
      // chosen from this screen.
      if (!PcMonitorApp.getCurrentComputer().isReadOnly) {
        // The header appears only when at least one backup kind is allowed. Rows then follow as
        // full (id 2), incremental (id 3) and differential (id 4), whatever order the condition
        // checks them in.
        if (model.isCanExecuteFullBackup() || model.isCanExecuteDifferentialBackup() || model.isCanExecuteIncrementalBackup()) {
          list.add(new ListHeaderItem(ResourceUtils.getString(ctx, Integer.valueOf(R.string.BackupTasks))));
          if (model.isCanExecuteFullBackup()) {
            list.add(new WrapperItem(
              2,
              Integer.valueOf(R.drawable.storagecraft_executefullbackup64),
              ResourceUtils.getString(ctx, Integer.valueOf(R.string.ExecuteFullBackup)),
              ResourceUtils.getString(ctx, Integer.valueOf(R.string.ExecuteAFullbackupTask)),
              true));
          }

          if (model.isCanExecuteIncrementalBackup()) {
            list.add(new WrapperItem(
              3,
              Integer.valueOf(R.drawable.storagecraft_executeincrementalbackup64),
              ResourceUtils.getString(ctx, Integer.valueOf(R.string.ExecuteIncrementalBackup)),
              ResourceUtils.getString(ctx, Integer.valueOf(R.string.ExecuteIncrementalBackupTaskTwo)),
              true));
          }

          if (model.isCanExecuteDifferentialBackup()) {
            list.add(new WrapperItem(
              4,
              Integer.valueOf(R.drawable.storagecraft_executedifferentialbackup64),
              ResourceUtils.getString(ctx, Integer.valueOf(R.string.ExecuteDiffBackup)),
              ResourceUtils.getString(ctx, Integer.valueOf(R.string.ExecuteDiffBackupTask)),
              true));
          }
        }

        // Enable (id 5) and disable (id 6) share one maintenance header, shown if either of them
        // is allowed.
        if (model.isCanEnable() || model.isCanDisable()) {
          list.add(new ListHeaderItem(ResourceUtils.getString(ctx, Integer.valueOf(R.string.MaintenanceTasks))));
          if (model.isCanEnable()) {
            list.add(new WrapperItem(
              5,
              Integer.valueOf(R.drawable.storagecraft_enablejob64),
              ResourceUtils.getString(ctx, Integer.valueOf(R.string.enable)),
              ResourceUtils.getString(ctx, Integer.valueOf(R.string.EnableTheBackupjob)),
              true));
          }

          if (model.isCanDisable()) {
            list.add(new WrapperItem(
              6,
              Integer.valueOf(R.drawable.storagecraft_disablejob64),
              ResourceUtils.getString(ctx, Integer.valueOf(R.string.disable)),
              ResourceUtils.getString(ctx, Integer.valueOf(R.string.DisableTheBackupJob)),
              true));
          }
        }
      }
    }

    return list;
  }

  @Override
  public final void onItemAdded(ListItem item) {
    // Only selectable wrapper rows act. The stable id is matched against the ids 1 to 6 that
    // buildItems passes first to each action row.
    if (item.isSelectable()) {
      if (item instanceof WrapperItem) {
        Context ctx = this.getContext();
        String message = "";
        String button = null;
        switch ((int) item.getStableId()) {
          // History opens at once with the job identifier under "backupJobId". It returns before
          // the confirmation step, so any pending command is left unchanged.
          case 1:
            Bundle args = new Bundle();
            args.putString("backupJobId", this.job.getIdentifier());
            this.openScreen(args, BackupHistoryFragment.class);
            return;
          case 2:
            // Each action case stores its command before asking, so the field already holds it
            // when onConfigured runs. The message and button texts only fill the confirmation.
            this.command = StorageCraftBackupJobCommand.ExecuteFullBackup;
            message = ResourceUtils.getString(ctx, Integer.valueOf(R.string.ask_execute_backup_task));
            button = ResourceUtils.getString(ctx, Integer.valueOf(R.string.Execute));
            break;
          case 3:
            this.command = StorageCraftBackupJobCommand.ExecuteIncrementalBackup;
            message = ResourceUtils.getString(ctx, Integer.valueOf(R.string.ask_execute_incremental_backup_task));
            button = ResourceUtils.getString(ctx, Integer.valueOf(R.string.Execute));
            break;
          case 4:
            this.command = StorageCraftBackupJobCommand.ExecuteDifferentialBackup;
            message = ResourceUtils.getString(ctx, Integer.valueOf(R.string.ask_execute_differential_backup_task));
            button = ResourceUtils.getString(ctx, Integer.valueOf(R.string.Execute));
            break;
          case 5:
            this.command = StorageCraftBackupJobCommand.Enable;
            message = ResourceUtils.getString(ctx, Integer.valueOf(R.string.ask_enable_backup_job));
            button = ResourceUtils.getString(ctx, Integer.valueOf(R.string.enable));
            break;
          case 6:
            this.command = StorageCraftBackupJobCommand.Disable;
            message = ResourceUtils.getString(ctx, Integer.valueOf(R.string.ask_disable_backup_job));
            button = ResourceUtils.getString(ctx, Integer.valueOf(R.string.disable));
            break;
          default:
            // Any other id clears the pending command, so no confirmation is shown and
            // onConfigured would send nothing.
            this.command = null;
        }

        if (this.command != null) {
          this.showMessage(message, button);
        }
      }
    }

  }

  @Override
  public final int getIconResource(Serializable headerData) {
    // Until details load, the job passed in supplies the state, so the header icon can show
    // straight away.
    StorageCraftBackupJobDetails data = (StorageCraftBackupJobDetails) headerData;
    StorageCraftBackupJobState state =
      data == null ? this.job.getState() : data.getState();

    switch (state) {
      case Aborted:
        return Integer.valueOf(R.drawable.storagecraft_aborted96);
      case Aborting:
        return Integer.valueOf(R.drawable.storagecraft_aborting96);
      case Completed:
        return Integer.valueOf(R.drawable.storagecraft_completed96);
      case CompletedQueued:
        return Integer.valueOf(R.drawable.storagecraft_completedqueued96);
      case Deleted:
        return Integer.valueOf(R.drawable.storagecraft_deleted96);
      case Disabled:
        return Integer.valueOf(R.drawable.storagecraft_disabled96);
      case Expired:
        return Integer.valueOf(R.drawable.storagecraft_expired96);
      case Failed:
        return Integer.valueOf(R.drawable.storagecraft_failed96);
      case FailedQueued:
        return Integer.valueOf(R.drawable.storagecraft_failedqueued96);
      case Initialized:
        return Integer.valueOf(R.drawable.storagecraft_initialized96);
      case Queued:
        return Integer.valueOf(R.drawable.storagecraft_queued96);
      case Running:
        return Integer.valueOf(R.drawable.storagecraft_running96);
    }

    // Reached for any state the switch above does not list.
    return Integer.valueOf(R.drawable.storagecraft_unknown96);
  }

  /**
   * Text counterpart of getIconResource, with the same fallback to the passed job's state and to an
   * unknown status.
   */
  @Override
  public final String getSubtitle(Serializable headerData) {
    StorageCraftBackupJobDetails data = (StorageCraftBackupJobDetails) headerData;
    Context ctx = this.getContext();
    StorageCraftBackupJobState state =
      data == null ? this.job.getState() : data.getState();

    switch (state) {
      case Aborted:
        return ResourceUtils.getString(ctx, Integer.valueOf(R.string.StatusAborted));
      case Aborting:
        return ResourceUtils.getString(ctx, Integer.valueOf(R.string.StatusAborting));
      case Completed:
        return ResourceUtils.getString(ctx, Integer.valueOf(R.string.StatusCompleted));
      case CompletedQueued:
        return ResourceUtils.getString(ctx, Integer.valueOf(R.string.StatusCompletedandQueued));
      case Deleted:
        return ResourceUtils.getString(ctx, Integer.valueOf(R.string.StatusDeleted));
      case Disabled:
        return ResourceUtils.getString(ctx, Integer.valueOf(R.string.StatusDisabled));
      case Expired:
        return ResourceUtils.getString(ctx, Integer.valueOf(R.string.StatusExpired));
      case Failed:
        return ResourceUtils.getString(ctx, Integer.valueOf(R.string.StatusFailed));
      case FailedQueued:
        return ResourceUtils.getString(ctx, Integer.valueOf(R.string.LBStatusFailedQueued));
      case Initialized:
        return ResourceUtils.getString(ctx, Integer.valueOf(R.string.StatusInitialized));
      case Queued:
        return ResourceUtils.getString(ctx, Integer.valueOf(R.string.StatusQueued));
      case Running:
        return ResourceUtils.getString(ctx, Integer.valueOf(R.string.StatusRunning));
    }

    return ResourceUtils.getString(ctx, Integer.valueOf(R.string.StatusUnknown));
  }

  @Override
  public final Integer getRefreshInterval() {
    // Returns 5, the same as the job list; the overview screen returns 15.
    return Integer.valueOf(5);
  }

  @Override
  public final String buildFooterText(Serializable footerData) {
    StorageCraftBackupJobDetails data = (StorageCraftBackupJobDetails) footerData;
    // Uses the passed job's name until details have loaded, and the loaded name after that.
    return data == null ? this.job.getName() : data.getName();
  }

  @Override
  public final String getTitle2() {
    String name = PcMonitorApp.getCurrentComputer().Name;
    // The title is the backup_job_details_title format filled with the current computer's name.
    String format = ResourceUtils.getFormattedString(this.getContext(), Integer.valueOf(R.string.backup_job_details_title), name);
    return format;
  }

  @Override
  protected final Serializable loadInBackground(ComputerMonitorClient client) {
    // The result is the data that buildItems, getIconResource, getSubtitle and buildFooterText
    // each cast to StorageCraftBackupJobDetails.
    return client.getStorageCraftBackupJobDetails(
      PcMonitorApp.getCurrentComputer().Identifier,
      this.job.getIdentifier());
  }

  /**
   * Sends one job command off the main thread and reports the result as a toast. It holds its own
   * references to the context and command, so a later change to the controller's command field
   * does not affect a task already created.
   */
  static final class CommandTask extends AsyncTask {
    private Context context;
    private String jobId;
    private String jobIdentifier;
    private StorageCraftBackupJobCommand command;

    public CommandTask(Context context, String jobId, String jobIdentifier, StorageCraftBackupJobCommand command) {
      this.context = context;
      this.jobId = jobId;
      this.jobIdentifier = jobIdentifier;
      this.command = command;
    }

    @Override
    protected final Object doInBackground(Object[] voids) {
      // The Boolean returned is the success flag that onPostExecute passes to MessageBuilder.
      Boolean retVal = (new ComputerMonitorClient(this.context)).executeStorageCraftBackupJob(this.jobId, this.jobIdentifier, this.command);
      return retVal;
    }

    @Override
    protected final void onPostExecute(Object result) {
      Boolean retVal = (Boolean) result;
      super.onPostExecute(retVal);
      Context ctx = this.context;
      StorageCraftBackupJobCommand command = this.command;
      String message = "";
      // The message names the command that was sent, and a null command leaves it empty. The
      // success flag and this message go to MessageBuilder.create, and the result is shown as a
      // toast.
      if (command != null) {
        switch (command) {
          case Disable:
            message = ResourceUtils.getString(ctx, Integer.valueOf(R.string.disable_backup_job));
            break;
          case Enable:
            message = ResourceUtils.getString(ctx, Integer.valueOf(R.string.command_enable_backup_job));
            break;
          case ExecuteDifferentialBackup:
            message = ResourceUtils.getString(ctx, Integer.valueOf(R.string.command_execute_differetial_backup));
            break;
          case ExecuteFullBackup:
            message = ResourceUtils.getString(ctx, Integer.valueOf(R.string.command_execute_full_backup));
            break;
          case ExecuteIncrementalBackup:
            message = ResourceUtils.getString(ctx, Integer.valueOf(R.string.command_exedcute_incremental_backup));
        }
      }

      ToastUtils.show(ctx, MessageBuilder.create(ctx, retVal, message));
    }
  }
}
