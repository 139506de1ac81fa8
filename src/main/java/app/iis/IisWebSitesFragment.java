/*
 * Lists the IIS web sites of the current computer and lets a selected site be started, stopped or
 * restarted. loadInBackground fetches the sites for the computer's identifier, and buildItems
 * makes one row per site plus a count footer, or a single loading footer while the data is null.
 * Choosing a row records the site in selectedSite and passes its name, with the labels its status
 * allows, to showError. The picked index returns through onConfigured, which maps it to a
 * siteActions row and runs WebSiteActionTask. siteActions is filled in setupContext, which has to
 * run before either step.
 */
package app.iis;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.iis.IISServiceStatus;
import com.prilatix.data.types.iis.IISWebSite;

import java.io.Serializable;
import java.util.ArrayList;

import android.support.v4.media.ListHelper;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.ResourceUtils;

import app.messages.MessageBuilder;

import app.ui.iis.WebSiteItem;

/**
 * Displays all of the web sites and allows the start, stop and restart commands to be run.
 */
public final class IisWebSitesFragment extends ListController {

    @Override
    public String getTitle2() {
        return ResourceUtils.getFormattedString(this.getContext(), R.string.iis_web_sites_title, PcMonitorApp
                .getComputer()
                .Name);
    }

    @Override
    protected Serializable loadInBackground(ComputerMonitorClient client) {
        return client.getIisWebSites(PcMonitorApp.getComputer().Identifier);
    }

    @Override
    protected ArrayList buildItems(Serializable data) {
        ArrayList<IISWebSite> sites = (ArrayList<IISWebSite>) data;
        Context context = this.getContext();
        ArrayList<ListItem> items = new ArrayList<ListItem>();

        // Null means the list has not loaded yet, so only the loading footer is shown, its text
        // read straight from the context.
        if (sites == null) {
            items.add(new FooterItem(context.getString(R.string.loading_web_sites)));
            return items;
        }

        for (IISWebSite item : sites) {
            // Each row gets the computer's read-only flag as it stood when the list was built.
            items.add(new WebSiteItem(item, PcMonitorApp.getComputer().isReadOnly));
        }

        // The plural form follows the site count; an empty list still gets a footer, built with a
        // quantity of 0.
        String title = ResourceUtils.getQuantityString2(context, R.plurals.web_sites_found, sites.size());
        ListHelper.addCountFooter(title, items);

        return items;
    }

    @Override
    public void onItemAdded(ListItem item) {
        if (item instanceof WebSiteItem) {
            WebSiteItem siteItem = (WebSiteItem) item;
            // Stored because onConfigured, called later with the user's choice, needs this site's
            // status and name.
            this.selectedSite = (IISWebSite) siteItem.getItem();

            String webSiteName = this.selectedSite.Name;
            ArrayList<String> actions = new ArrayList<String>();

            // For a started site, index 0 is stop (row 1) and index 1 is restart (row 2); a
            // stopped site offers only start (row 0). Any other status gives no labels.
            if (this.selectedSite.Status == IISServiceStatus.STARTED) {
                actions.add(siteActions[1][0]);
                actions.add(siteActions[2][0]);
            }

            if (this.selectedSite.Status == IISServiceStatus.STOPPED) {
                actions.add(siteActions[0][0]);
            }

            String[] actionsStr = new String[actions.size()];
            actions.toArray(actionsStr);

            // The site name and labels go to showError with id 0; the index of the chosen label
            // comes back in onConfigured.
            this.showError(0, webSiteName, actionsStr);
        }
    }

    /**
     * Static table of [label, command text] rows indexed by action code: 0 start, 1 stop, 2
     * restart. It is shared with WebSiteActionTask and stays null until setupContext runs.
     */
    private static String[][] siteActions;

    @Override
    public void setupContext(Bundle savedInstanceState, Bundle args) {
        Context context = this.getContext();
        siteActions = new String[][] {
                new String[] {
                        ResourceUtils.getString(context, R.string.start_web_site),
                        ResourceUtils.getString(context, R.string.command_start_web_site)
                },
                new String[] {
                        ResourceUtils.getString(context, R.string.stop_web_site),
                        ResourceUtils.getString(context, R.string.command_stop_web_site)
                },
                new String[] {
                        ResourceUtils.getString(context, R.string.restart_web_site),
                        ResourceUtils.getString(context, R.string.command_restart_web_site)
                },
        };

        // Brings back the site selected before recreation, so a choice that arrives afterwards
        // still resolves.
        if (savedInstanceState != null) {
            this.selectedSite = (IISWebSite) savedInstanceState.get("selected");
        }
    }

    private IISWebSite selectedSite;

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Saved under the "selected" key that setupContext reads.
        savedInstanceState.putSerializable("selected", this.selectedSite);
    }

    @Override
    public void onConfigured(int choice) {
        if (this.selectedSite != null) {
            int action = -1;

            // The same status test as onItemAdded turns the index into a row. Example: for a
            // started site, choice 0 gives action 1 (stop) and choice 1 gives 2 (restart). Any
            // status other than STARTED maps choice 0 to action 0 (start); other choices leave -1,
            // and nothing runs.
            if (this.selectedSite.Status == IISServiceStatus.STARTED) {
                if (choice == 0) {
                    action = 1;
                }
                else if (choice == 1) {
                    action = 2;
                }
            }
            else {
                if (choice == 0) {
                    action = 0;
                }
            }

            if (action >= 0) {
                WebSiteActionTask task = new WebSiteActionTask(
                        action,
                        this.getContext(),
                        PcMonitorApp.getComputer().Identifier,
                        this.selectedSite.Name);
                // The task runs with no parameters, since the constructor already holds the
                // action, identifier and name.
                TaskExecutor.execute(task, new Void[] {});
            }
        }
    }

    /**
     * Initiates the start, stop or restart of a web site and produces the appropriate feedback to the user.
     */
    static final class WebSiteActionTask extends AsyncTask<Void, Void, Boolean> {
        WebSiteActionTask(int action, Context context, String identifier, String name) {
            this.context = context;
            this.identifier = identifier;
            this.name = name;
            this.action = action;
        }

        private Context context;
        private String identifier;
        private String name;
        private int action;

        @Override
        protected Boolean doInBackground(Void[] params) {
            ComputerMonitorClient client = new ComputerMonitorClient(this.context);
            // FALSE is returned for any action code the switch does not handle.
            Boolean result = Boolean.FALSE;

            switch (this.action) {
                case 0:
                    result = client.startIisWebSite(this.identifier, this.name);
                    break;
                case 1:
                    result = client.stopIisWebSite(this.identifier, this.name);
                    break;
                case 2:
                    result = client.restartIisWebSite(this.identifier, this.name);
                    break;
                default:
                    break;
            }

            return result;
        }

        @Override
        @SuppressWarnings("deprecation")
        protected void onPostExecute(Boolean result) {
            // Looks up the command text by the same action index and combines it with the result
            // for the toast; siteActions must still be filled at this point.
            String action = IisWebSitesFragment.siteActions[this.action][1];
            ToastUtils.show(this.context, MessageBuilder.buildMessage(this.context, result, action));
        }
    }
}
