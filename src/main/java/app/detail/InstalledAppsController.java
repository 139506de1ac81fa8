/*
 * Lists the current computer's installed applications grouped under publisher headers, and lets
 * the user uninstall one. buildItems groups the loaded list by publisher in arrival order. Each
 * item gets a flag that is true when the computer is read-only or the app cannot be uninstalled.
 * Tapping an app stores it in selectedApp and shows a prompt, and onConfigured starts
 * UninstallAppTask for it. The selection is saved under "selected", and the controller asks for a
 * refresh interval of 10.
 */
package app.detail;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import app.adhoc.FooterItem;
import app.adhoc.InstalledApplicationItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.ResourceUtils;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.InstalledApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.messages.MessageBuilder;

public final class InstalledAppsController extends ListController {

    /**
     * Set when an app is tapped, read by onConfigured, and saved and restored under "selected".
     */
    private InstalledApplication selectedApp;

    @Override
    protected ArrayList buildItems(Serializable model) {
        ArrayList<InstalledApplication> apps = (ArrayList<InstalledApplication>)model;

        ArrayList items = new ArrayList<ListItem>();

        // A null model shows a loading footer. An empty list produces no items at all.
        if (apps == null) {
            items.add(new FooterItem(ResourceUtils.getString(getContext(),
                    R.string.loading_installed_apps)));
        } else if (!apps.isEmpty()) {
            // group the applications by publisher, keeping the order they came in
            LinkedHashMap<String, List<InstalledApplication>> map = new LinkedHashMap<String, List<InstalledApplication>>();
            for (InstalledApplication app : apps) {
                // Each publisher's first appearance fixes its position. For example, A (X), B (Y),
                // C (X) give header X with A and C, then header Y with B.
                if (!map.containsKey(app.Publisher)) {
                    map.put(app.Publisher, new ArrayList<InstalledApplication>());
                }
                map.get(app.Publisher).add(app);
            }

            for (Map.Entry<String, List<InstalledApplication>> entry : map.entrySet()) {
                items.add(new ListHeaderItem(entry.getKey()));
                for (InstalledApplication app : entry.getValue()) {
                    // The second argument is true when the computer is read-only or the app
                    // reports that it cannot be uninstalled.
                    items.add(new InstalledApplicationItem(app,
                            PcMonitorApp.getCurrentComputer().isReadOnly || !app.CanUninstall));
                }
            }
        }
        return items;
    }

    @Override
    public String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.installed_apps_title,
                PcMonitorApp.getCurrentComputer().Name);
    }

    @Override
    protected Serializable loadInBackground(ComputerMonitorClient client) {
        return client.getInstalledApplications(PcMonitorApp.getCurrentComputer().Identifier);
    }

    @Override
    public void setupContext(Bundle state, Bundle arguments) {
        if (state != null) {
            // Restores the app that onRestoreState wrote under "selected".
            selectedApp = (InstalledApplication)state.get("selected");
        }
    }

    @Override
    public void onRestoreState(Bundle outState) {
        outState.putSerializable("selected", selectedApp);
    }

    @Override
    public void onItemAdded(ListItem item) {
        if (item instanceof InstalledApplicationItem) {
            InstalledApplicationItem selectedItem = (InstalledApplicationItem)item;
            selectedApp = selectedItem.getItem();
            showError(0, selectedApp.Name, ResourceUtils.getString(getContext(),
                    R.string.Uninstall));    
        }
    }

    @Override
    public Integer getRefreshInterval() {
        return 10;
    }

    @Override
    public void onConfigured(int which) {
        // With no app selected, the confirmation does nothing.
        if (selectedApp != null) {
            UninstallAppTask cnxTask = new UninstallAppTask(getContext(), PcMonitorApp
                    .getCurrentComputer().Identifier, selectedApp.Id);
            TaskExecutor.execute(cnxTask, new Void[0]);
        }
    }

    static final class UninstallAppTask extends AsyncTask<Void, Void, Boolean> {
        private Context context;
        private String identifier;
        private String appId;

        UninstallAppTask(Context context, String identifier, String appId) {
            this.context = context;
            this.identifier = identifier;
            this.appId = appId;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            ComputerMonitorClient client = new ComputerMonitorClient(context);
            return client.uninstallApplication(identifier, appId);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The result is shown as a success or failure toast for the uninstall command.
            ToastUtils.show(context, MessageBuilder.buildMessage(context, result,
                    R.string.command_uninstall_app));
        }
    }

}
