/*
 * Lists the IIS application pools of the current computer and lets a selected pool be recycled,
 * started or stopped. loadInBackground fetches the pools for the computer's identifier, and
 * buildItems turns them into one row per pool plus a count footer, or a single loading footer
 * while the data is null. Choosing a row stores the pool in selectedPool and passes its name, with
 * the labels of the actions its status allows, to showError. The chosen index comes back through
 * onConfigured, which maps it to a row of poolActions and runs AppPoolActionTask. setupContext has
 * to run before either step, because it fills poolActions, which both of them read.
 */
package app.iis;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.iis.IISAplicationPool;
import com.prilatix.data.types.iis.IISServiceStatus;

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

import app.ui.iis.AppPoolItem;

/**
 * Displays the application pools and allows the recycle, stop, and start commands to be executed.
 */
public final class IisAppPoolsFragment extends ListController {

    @Override
    public String getTitle2() {
        return ResourceUtils.getFormattedString(this.getContext(), R.string.iis_pools_title, PcMonitorApp
                .getComputer()
                .Name);
    }

    @Override
    protected Serializable loadInBackground(ComputerMonitorClient client) {
        return client.getIisApplicationPools(PcMonitorApp.getComputer().Identifier);
    }

    @Override
    protected ArrayList buildItems(Serializable data) {
        ArrayList<IISAplicationPool> pools = (ArrayList<IISAplicationPool>) data;
        ArrayList<ListItem> items = new ArrayList<ListItem>();

        // A null list means nothing has loaded yet, so a lone loading footer is shown instead of
        // pool rows and no count footer is added.
        if (pools == null) {
            items.add(new FooterItem(ResourceUtils.getString(
                    this.getContext(),
                    R.string.loading_app_pools)));
            return items;
        }

        for (IISAplicationPool item : pools) {
            // The computer's read-only flag is handed to each row as the list is built, so a row
            // keeps that value until the list is rebuilt.
            items.add(new AppPoolItem(item, PcMonitorApp.getComputer().isReadOnly));
        }

        // The plural form is picked from the pool count; an empty list still gets a count footer,
        // built with a quantity of 0.
        String title = ResourceUtils.getQuantityString2(
                this.getContext(),
                R.plurals.app_pools_found,
                pools.size());
        ListHelper.addCountFooter(title, items);

        return items;
    }

    @Override
    public void onItemAdded(ListItem item) {
        if (item instanceof AppPoolItem) {
            AppPoolItem poolItem = (AppPoolItem) item;
            // Kept in a field because the user's choice arrives later in onConfigured, which needs
            // this pool's status and name.
            this.selectedPool = (IISAplicationPool) poolItem.getItem();

            String appPoolName = this.selectedPool.Name;
            ArrayList<String> actions = new ArrayList<String>();

            // Labels are added in the order onConfigured expects: for a started pool index 0 is
            // recycle (row 0) and index 1 is stop (row 2), while a stopped pool offers only start
            // (row 1) at index 0. Any other status leaves the list empty.
            if (this.selectedPool.Status == IISServiceStatus.STARTED) {
                actions.add(poolActions[0][0]);
                actions.add(poolActions[2][0]);
            }

            if (this.selectedPool.Status == IISServiceStatus.STOPPED) {
                actions.add(poolActions[1][0]);
            }

            String[] actionsStr = new String[actions.size()];
            actions.toArray(actionsStr);

            // Passes id 0, the pool name and the action labels; the index of the picked label is
            // what onConfigured later receives as its choice.
            this.showError(0, appPoolName, actionsStr);
        }
    }

    /**
     * Static table of [label, command text] rows indexed by action code: 0 recycle, 1 start, 2
     * stop. It stays null until setupContext runs and is shared by every instance and by
     * AppPoolActionTask, which reads column 1 for its result message.
     */
    private static String[][] poolActions;

    @Override
    public void setupContext(Bundle savedInstanceState, Bundle args) {
        Context context = this.getContext();
        poolActions = new String[][] {
                new String[] {
                        ResourceUtils.getString(context, R.string.recycle_app_pool),
                        ResourceUtils.getString(context, R.string.command_recycle_app_pool)
                },
                new String[] {
                        ResourceUtils.getString(context, R.string.start_app_pool),
                        ResourceUtils.getString(context, R.string.command_start_app_pool)
                },
                new String[] {
                        ResourceUtils.getString(context, R.string.stop_app_pool),
                        ResourceUtils.getString(context, R.string.command_stop_app_pool)
                },
        };

        // Restores the pool picked before the state was saved, so a choice delivered after
        // recreation still has a target.
        if (savedInstanceState != null) {
            this.selectedPool = (IISAplicationPool) savedInstanceState.get("selected");
        }
    }

    private IISAplicationPool selectedPool;

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Writes the selected pool under the same "selected" key that setupContext reads back.
        savedInstanceState.putSerializable("selected", this.selectedPool);
    }

    @Override
    public void onConfigured(int choice) {
        if (this.selectedPool != null) {
            // -1 means no action; it stays -1 for a choice with no matching row, and then nothing
            // is run.
            int action = -1;

            // Maps the choice index back to a poolActions row with the same status test as
            // onItemAdded. Example: a started pool with choice 1 gives action 2, so the pool is
            // stopped. Any status other than STARTED maps choice 0 to action 1, start.
            if (this.selectedPool.Status == IISServiceStatus.STARTED) {
                if (choice == 0) {
                    action = 0;
                }
                else if (choice == 1) {
                    action = 2;
                }
            }
            else {
                if (choice == 0) {
                    action = 1;
                }
            }

            if (action >= 0) {
                AppPoolActionTask task = new AppPoolActionTask(
                        action,
                        this.getContext(),
                        PcMonitorApp.getComputer().Identifier,
                        this.selectedPool.Name);
                // Runs the task through TaskExecutor with no parameters; the pool name and
                // computer identifier were already captured by the constructor.
                TaskExecutor.execute(task, new Void[] {});
            }
        }
    }

    /**
     * Initiates the recycling, starting or stopping of an application pool and produces the appropriate
     * feedback to the user.
     */
    static final class AppPoolActionTask extends AsyncTask<Void, Integer, Boolean> {
        /**
         * The context is kept so that doInBackground can create a client and onPostExecute can
         * show the toast.
         */
        AppPoolActionTask(int action, Context context, String identifier, String name) {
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
            // Starts as FALSE, so an action code outside 0 to 2 is reported as a failure.
            Boolean result = Boolean.FALSE;

            switch (this.action) {
                case 0:
                    result = client.recycleIisAppPool(this.identifier, this.name);
                    break;
                case 1:
                    result = client.startIisAppPool(this.identifier, this.name);
                    break;
                case 2:
                    result = client.stopIisApplicationPool(this.identifier, this.name);
                    break;
                default:
                    break;
            }

            return result;
        }

        @Override
        @SuppressWarnings("deprecation")
        protected void onPostExecute(Boolean result) {
            // Looks up the command text for the same action index and hands it, with the result,
            // to MessageBuilder; poolActions must still be filled at this point.
            String action = IisAppPoolsFragment.poolActions[this.action][1];
            ToastUtils.show(this.context, MessageBuilder.buildMessage(this.context, result, action));
        }
    }
}
