/*
 * Builds the entry screen for the current computer's StorageCraft data. A status section leads to
 * the job lists and backup history, and a server configuration section leads to the license
 * screen. buildItems turns the loaded overview into rows whose ids 1 to 5 onItemAdded maps to
 * screens, with ids 1 to 3 opening BackupJobListFragment under the matching filter. The header
 * shows a fixed icon and, once data has loaded, the agent version.
 */
package license;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.storagecraft.StorageCraftBackupJobFilter;
import com.prilatix.data.types.storagecraft.StorageCraftOverview;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;

import app.loaders.DetailsListController;

import app.remote.ComputerMonitorClient;

import app.util3.ResourceUtils;

import app.text.StringUtils;

public final class StorageCraftOverviewFragment extends DetailsListController {
  @Override
  protected final ArrayList buildItems(Serializable data) {
    StorageCraftOverview model = (StorageCraftOverview) data;
    Context ctx = this.getContext();
    ArrayList<ListItem> list = new ArrayList();
    // Before the first load a single plain row with id -1 carries the loading text, instead of the
    // footer the job screens use.
    if (model != null) {
      if (model.isError()) {
        // An error that carries an empty message falls back to the generic unknown-error text.
        list.add(
          new FooterItem(StringUtils.isEmpty(model.getErrorMessage()) ?
            this.getString2(R.string.UnknownError_) :
            model.getErrorMessage()));
      } else {
        list.add(new ListHeaderItem(ResourceUtils.getString(ctx, Integer.valueOf(R.string.status))));
        // The three browse rows appear only when the computer has jobs. The history row also needs
        // backup history, so it never appears without jobs.
        if (model.isHasBackupJobs()) {
          list.add(new WrapperItem(
            1,
            Integer.valueOf(R.drawable.storagecraft_allbackupjobs64),
            ResourceUtils.getString(ctx, Integer.valueOf(R.string.AllBackupJobs)),
            ResourceUtils.getString(ctx, Integer.valueOf(R.string.BrowseAllBackupJobs)),
            true));
          list.add(new WrapperItem(
            2,
            Integer.valueOf(R.drawable.storagecraft_runningbackupjobs64),
            ResourceUtils.getString(ctx, Integer.valueOf(R.string.RunningBackupJobs)),
            ResourceUtils.getString(ctx, Integer.valueOf(R.string.BrowseRunningBackupJobs)),
            true));
          list.add(new WrapperItem(
            3,
            Integer.valueOf(R.drawable.storagecraft_failedbackupjobs64),
            ResourceUtils.getString(ctx, Integer.valueOf(R.string.FailedBackupJobs)),
            ResourceUtils.getString(ctx, Integer.valueOf(R.string.BrowseFailedBackupJobs)),
            true));
          if (model.isHasBackupHistory()) {
            list.add(new WrapperItem(
              4,
              Integer.valueOf(R.drawable.storagecraft_backuphistory64),
              ResourceUtils.getString(ctx, Integer.valueOf(R.string.BackupHistory)),
              this.getString2(R.string.BrowseBackupHistory),
              true));
          }
        } else {
          // With no jobs, a plain row with id 6 and no subtitle takes their place. onItemAdded has
          // no case for 6, so the row opens nothing.
          list.add(new WrapperItem(
            6,
            -1,
            ResourceUtils.getString(ctx, Integer.valueOf(R.string.NoBackupJobsFound)),
            (String) null,
            false));
        }

        list.add(new ListHeaderItem(this.getString2(R.string.ServerConfiguration)));
        // The license row (id 5) is added whenever the overview loaded without error, with or
        // without jobs.
        list.add(new WrapperItem(
          5,
          Integer.valueOf(R.drawable.storagecraft_serverlicense64),
          ResourceUtils.getString(ctx, Integer.valueOf(R.string.LicenseINfo)),
          ResourceUtils.getString(ctx, Integer.valueOf(R.string.CheckInstalledLicense)),
          true));
      }
    } else {
      list.add(new WrapperItem(-1, -1, this.getString2(R.string.loading_details), (String) null, false));
    }

    return list;
  }

  @Override
  public final void onItemAdded(ListItem item) {
    // There is no isSelectable check here. Rows with id -1 or 6 simply match no case.
    if (item instanceof WrapperItem) {
      WrapperItem i = (WrapperItem) item;
      int id = (int) i.getStableId();
      Bundle arguments = new Bundle();
      switch (id) {
        case 1:
          // BackupJobListFragment reads this key in setupContext, where a missing value would also
          // become NoFilter.
          arguments.putSerializable("filter", StorageCraftBackupJobFilter.NoFilter);
          this.openScreen(arguments, BackupJobListFragment.class);
          break;
        case 2:
          arguments.putSerializable("filter", StorageCraftBackupJobFilter.RunningOnly);
          this.openScreen(arguments, BackupJobListFragment.class);
          break;
        case 3:
          arguments.putSerializable("filter", StorageCraftBackupJobFilter.FailedOnly);
          this.openScreen(arguments, BackupJobListFragment.class);
          break;
        case 4:
          // History opens without a job id argument, unlike the history row on the job details
          // screen, which passes "backupJobId".
          this.pushScreen(BackupHistoryFragment.class);
          break;
        case 5:
          this.pushScreen(LicenseFragment.class);
      }
    }

  }

  @Override
  public final int getIconResource(Serializable headerData) {
    StorageCraftOverview data = (StorageCraftOverview) headerData;
    // The icon is the same whatever the data, and the cast value is not used.
    return Integer.valueOf(R.drawable.database);
  }

  @Override
  public final String getSubtitle(Serializable headerData) {
    StorageCraftOverview data = (StorageCraftOverview) headerData;
    Context ctx = this.getContext();
    // Shows a loading text until the overview arrives, then the agent version in the
    // agent_version_cln format.
    return data == null ?
      ResourceUtils.getString(ctx, Integer.valueOf(R.string.loading)) :
      ResourceUtils.getFormattedString(ctx, Integer.valueOf(R.string.agent_version_cln), data.getAgentVersion());
  }

  @Override
  public final Integer getRefreshInterval() {
    // Returns 15, three times the 5 that the job list and job details screens use.
    return Integer.valueOf(15);
  }

  @Override
  public final String buildFooterText(Serializable footerData) {
    StorageCraftOverview data = (StorageCraftOverview) footerData;
    return this.getString2(R.string.StorecraftShadowprotect);
  }

  @Override
  public final String getTitle2() {
    String name = PcMonitorApp.getCurrentComputer().Name;
    String format = ResourceUtils.getFormattedString(this.getContext(), Integer.valueOf(R.string.storage_shadow_protect_title), name);
    return format;
  }

  @Override
  protected final Serializable loadInBackground(ComputerMonitorClient client) {
    return client.getStorageCraftOverview(PcMonitorApp.getCurrentComputer().Identifier);
  }
}
