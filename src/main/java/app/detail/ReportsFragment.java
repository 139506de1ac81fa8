/*
 * Builds a menu of secondary screens from four parallel arrays and filters it by the server's
 * navigation settings. Each row's stable id is its array index, and onItemAdded maps that id back
 * to the screen class to push. Nothing is fetched, because buildItems reads only the settings and
 * the arrays.
 */
package app.detail;

import android.content.Context;

import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.adhoc2.PatchManagementController;
import app.automation.AutomationTasksFragment;
import app.loaders.BaseController;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.reports.ReportTemplatesFragment;
import app.util3.ResourceUtils;
import app.workflow.WorkflowExecutionsFragment;
import cloudbackup.ui.BackupJobListFragment;
import report.GeneratedReportsFragment;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.actions.NavigationItem;
import com.prilatix.data.types.actions.NavigationSettings;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The main screen's Tasks tab: a menu of the report, automation, workflow, patch and backup
 * screens that the server's navigation settings enable. Each row opens its screen.
 */
public final class ReportsFragment extends ListController<Serializable> {

    /**
     * Entry i of ITEMS, TITLES, ICONS and SCREENS describes the same row, so any screen added or
     * reordered must change all four at the same index; for example, index 4 is POLICIES, the
     * patch management title, the shield icon and PatchManagementController.
     */
    private static final NavigationItem[] ITEMS = {
            NavigationItem.REPORTING_RECENTS, NavigationItem.REPORTING_TEMPLATES, NavigationItem.AUTOMATION_TASKS,
            NavigationItem.WORKFLOW_HISTORY, NavigationItem.POLICIES, NavigationItem.BACKUP_JOBS
    };
    private static final int[] TITLES = {
            R.string.RecentlyGeneratedReports, R.string.ReportTemplates, R.string.Automation,
            R.string.workflow_executions, R.string.PatchManagement, R.string.cloud_backup_jobs
    };
    private static final int[] ICONS = {
            R.drawable.clock, R.drawable.file_alt, R.drawable.file_code,
            R.drawable.project_diagram, R.drawable.shield_check, R.drawable.cloud_backup
    };
    private static final Class<?>[] SCREENS = {
            GeneratedReportsFragment.class, ReportTemplatesFragment.class, AutomationTasksFragment.class,
            WorkflowExecutionsFragment.class, PatchManagementController.class, BackupJobListFragment.class
    };

    @Override
    protected ArrayList<ListItem<?>> buildItems(Serializable result) {
        ArrayList<ListItem<?>> items = new ArrayList<>();
        Context context = getContext();
        // Titles cannot be resolved without an attached context, so an empty menu is returned.
        if (context == null)
            return items;
        NavigationSettings settings = PcMonitorApp.getNavigationSettings();
        for (int i = 0; i < ITEMS.length; i++) {
            if (settings.isEnabled(ITEMS[i])) {
                // The id is the array index, not the row position, so disabled entries leave gaps:
                // with WORKFLOW_HISTORY off, the patch row still gets id 4.
                items.add(WrapperItem.createWithId(i, ICONS[i], ResourceUtils.getString(context, TITLES[i]), null));
            }
        }
        return items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemAdded(ListItem<?> item) {
        // a row's id is its index in the arrays above
        if (item instanceof WrapperItem) {
            // Tapping the backup row gives id 5, which pushes BackupJobListFragment; the cast is
            // unchecked because SCREENS is typed as Class<?>.
            pushScreen((Class<? extends BaseController<?, ?, ?>>) SCREENS[(int) item.getStableId()]);
        }
    }

    // the menu is built from the settings; nothing is loaded
    @Override
    protected Serializable loadInBackground(ComputerMonitorClient client) {
        return "";
    }

    @Override
    public Integer getRefreshInterval() {
        return null;
    }

    @Override
    public String getTitle2() {
        return getString2(R.string.reports);
    }
}
