/*
 * Lists the current computer's backup jobs, limited by the filter passed under "filter", which
 * becomes NoFilter when it is missing. loadInBackground sends that filter with the computer
 * identifier, and the loading text, the count footer and the title all vary with it. Selecting a
 * job item opens the details screen with the job under "job".
 */
package license;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.storagecraft.StorageCraftBackupJob;
import com.prilatix.data.types.storagecraft.StorageCraftBackupJobFilter;
import com.prilatix.data.types.storagecraft.StorageCraftBackupJobs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;

import app.loaders.ListController;

import app.remote.ComputerMonitorClient;

import app.util3.ResourceUtils;

import listitems.BackupJobItem;

public final class BackupJobListFragment extends ListController {
  private StorageCraftBackupJobFilter filter;

  @Override
  public final void setupContext(Bundle savedInstance, Bundle arguments) {
    super.setupContext(savedInstance, arguments);
    if (arguments != null) {
      this.filter = (StorageCraftBackupJobFilter) arguments.getSerializable("filter");
    }

    // Covers both a missing argument bundle and a bundle without a filter, so filter is non-null
    // everywhere after setup.
    if (this.filter == null) {
      this.filter = StorageCraftBackupJobFilter.NoFilter;
    }
  }

  @Override
  protected final ArrayList buildItems(Serializable data) {
    StorageCraftBackupJobs model = (StorageCraftBackupJobs) data;
    ArrayList list = new ArrayList();
    // Null data means nothing has loaded yet. The loading text names the filtered set being
    // fetched.
    if (model == null) {
      Context ctx = this.getContext();
      String message;
      if (this.filter == StorageCraftBackupJobFilter.FailedOnly) {
        message = ResourceUtils.getString(ctx, Integer.valueOf(R.string.loading_failed_backup_jobs));
      } else if (this.filter == StorageCraftBackupJobFilter.RunningOnly) {
        message = ResourceUtils.getString(ctx, Integer.valueOf(R.string.loading_running_backup_jobs));
      } else {
        message = ResourceUtils.getString(ctx, Integer.valueOf(R.string.loading_backup_jobs));
      }

      list.add(new FooterItem(message));
    } else if (model.isError()) {
      // Unlike the details screen, the server's error message is shown as it is, with no fallback
      // for an empty one.
      list.add(new FooterItem(model.getErrorMessage()));
    } else {
      Iterator iterator = model.getJobs().iterator();

      while (iterator.hasNext()) {
        StorageCraftBackupJob job = (StorageCraftBackupJob) iterator.next();
        list.add(new BackupJobItem(job));
      }

      // The footer counts the listed jobs with a plural string chosen by the filter. For example,
      // three jobs under FailedOnly give failed_backup_jobs_found with quantity 3.
      int count = model.getJobs().size();
      Context ctx = this.getContext();
      String message;
      if (this.filter == StorageCraftBackupJobFilter.FailedOnly) {
        message = ResourceUtils.getQuantityString2(ctx, Integer.valueOf(R.plurals.failed_backup_jobs_found), count);
      } else if (this.filter == StorageCraftBackupJobFilter.RunningOnly) {
        message = ResourceUtils.getQuantityString2(ctx, Integer.valueOf(R.plurals.running_backup_jobs_found), count);
      } else {
        message = ResourceUtils.getQuantityString2(ctx, Integer.valueOf(R.plurals.backup_jobs_found), count);
      }

      list.add(new FooterItem(message));
    }

    return list;
  }

  @Override
  public final void onItemAdded(ListItem item) {
    if (item instanceof BackupJobItem) {
      Bundle args = new Bundle();
      // The details screen's setupContext reads this "job" argument and throws when it gets no
      // arguments at all.
      args.putSerializable("job", ((BackupJobItem) item).getJob());
      this.openScreen(args, BackupJobDetailsFragment2.class);
    }
  }

  @Override
  public final Integer getRefreshInterval() {
    return Integer.valueOf(5);
  }

  @Override
  public final String getTitle2() {
    Context ctx = this.getContext();
    if (this.filter == StorageCraftBackupJobFilter.FailedOnly) {
      return ResourceUtils.getString(ctx, Integer.valueOf(R.string.failed));
    } else {
      // RunningOnly takes the loading_content string as its title, and only the unfiltered list
      // includes the computer name.
      return this.filter == StorageCraftBackupJobFilter.RunningOnly ?
        ResourceUtils.getString(ctx, Integer.valueOf(R.string.loading_content)) :
        ResourceUtils.getFormattedString(ctx, Integer.valueOf(R.string.all_backup_jobs), PcMonitorApp.getCurrentComputer().Name);
    }
  }

  @Override
  protected final Serializable loadInBackground(ComputerMonitorClient client) {
    return client.getStorageCraftBackupJobs(PcMonitorApp.getCurrentComputer().Identifier, this.filter);
  }
}
