/*
 * Builds a settings screen for checking Windows updates on a computer group, optionally installing
 * them and restarting. Three toggles live in fields: critical/important, recommended and restart.
 * onItemAdded flips one of them and asks the loader to rebuild, and buildItems derives the visible
 * rows and the task label from the fields. Tapping the confirm row shows a dialog that describes
 * the chosen action. onConfigured then starts GroupUpdateTask with the group name and the flags,
 * and goes back. The group must be given in the arguments, and the toggles survive state saving.
 */
package app.detail;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.OnOffItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.ResourceUtils;

import app.toast.ToastUtils;

import com.prilatix.R;
import com.prilatix.data.types.computer.ComputerGroupInformation;
import com.prilatix.data.types.computer.GroupWindowsUpdateCommandParameters;

import java.io.Serializable;
import java.util.ArrayList;

import app.messages.MessageBuilder;

/**
 * List setting options for Group Check and Install Windows Updates action. 
 *
 */
public final class GroupWindowsUpdatesController extends DetailsListController {

    /**
     * Stable ids that onItemAdded uses to tell the rows apart.
     */
    static final int ITEM_CRITICAL = 1, ITEM_RECOMMENDED = 2, ITEM_RESTART = 3, ITEM_CONFIRM = 4;

    /**
     * Defaults: install critical and important updates, skip recommended ones, and do not restart.
     */
    private boolean shouldRestart = false;
    private boolean installCriticalAndImportant = true, installRecommended = false;

    private ComputerGroupInformation group;

    @Override
    protected ArrayList buildItems(Serializable model) {
        ArrayList items = new ArrayList<ListItem>();

        items.add(new ListHeaderItem(getString2(R.string.DownloadAndInstall)));

        items.add(new OnOffItem(ITEM_CRITICAL, getString2(R.string.CriticalAndImportantUpdatesCaps),
                installCriticalAndImportant));
        items.add(new OnOffItem(ITEM_RECOMMENDED, getString2(R.string.RecommendedUpdatesCaps),
                installRecommended));

        // The restart option appears only when something will be installed. With both install
        // toggles off, the row is hidden.
        if (installCriticalAndImportant || installRecommended) {
            items.add(new ListHeaderItem(getString2(R.string.options)));

            items.add(new OnOffItem(ITEM_RESTART, getString2(R.string.RestartOnCompletion), shouldRestart));
        }

        items.add(new ListHeaderItem(getString2(R.string.tasks)));

        String text;
        // The task label follows the toggles. Both off gives a plain check. Otherwise the label is
        // check-and-update, or check-update-and-restart when restart is on.
        if (!installCriticalAndImportant && !installRecommended) {
            text = getString2(R.string.check_for_updates);
        } else {
            if (shouldRestart) {
                text = getString2(R.string.check_update_and_restart);
            } else {
                text = getString2(R.string.check_and_update);
            }
        }

        items.add(new WrapperItem(ITEM_CONFIRM, R.drawable.play, text, null, true));

        return items;
    }

    @Override
    protected Serializable loadInBackground(ComputerMonitorClient client) {
        // Nothing is fetched remotely; the list is built from the fields alone.
        return "";
    }

    @Override
    public void setupContext(Bundle restore, Bundle arguments) {
        // The arguments and the group in them are required. A missing one throws before the
        // superclass setup runs.
        if (arguments == null) {
            throw new RuntimeException("arguments are mandatory");
        }
        group = (ComputerGroupInformation)arguments.getSerializable("group");
        if (group == null) {
            throw new RuntimeException("group is mandatory");
        }

        super.setupContext(restore, arguments);

        // restore current settings
        if (restore != null) {
            // The fallback values match the field initializers, so a bundle without these keys
            // gives the default settings.
            shouldRestart = restore.getBoolean("shouldRestart", false);
            installCriticalAndImportant = restore.getBoolean("installCriticalAndImportant",
                    true);
            installRecommended = restore.getBoolean("installRecommended", false);
        }

    }

    @Override
    protected void onRestoreState(Bundle outState) {
        // Writes the toggles into the outgoing bundle, which setupContext reads back as restore.
        outState.putBoolean("installCriticalAndImportant", installCriticalAndImportant);
        outState.putBoolean("installRecommended", installRecommended);
        outState.putBoolean("shouldRestart", shouldRestart);
    }

    @Override
    public void onItemAdded(ListItem item) {
        Context c = getContext();
        if (item instanceof OnOffItem) {
            OnOffItem oo = (OnOffItem)item;
            // A toggle row flips its own flag. An unknown id returns at once, so no rebuild is
            // triggered.
            switch ((int)oo.getStableId()) {
                case ITEM_RECOMMENDED:
                    installRecommended = !installRecommended;
                    break;
                case ITEM_CRITICAL:
                    installCriticalAndImportant = !installCriticalAndImportant;
                    break;
                case ITEM_RESTART:
                    shouldRestart = !shouldRestart;
                    break;
                default:
                    return;
            }
            // The rebuild runs buildItems again, so the restart row and the task label follow the
            // new flags.
            if (loader != null) {
                loader.notifyDataChanged();
            }
        } else if (item instanceof WrapperItem) {
            if (item.getStableId() == ITEM_CONFIRM) {
                String msg;
                String title;
                // The prompt depends on the toggles. For example, critical on, recommended off and
                // restart on give the critical/important question, a blank line and the restart
                // note, under the check-update-and-restart title.
                if (!installCriticalAndImportant && !installRecommended) {
                    msg = ResourceUtils.getString(c, R.string.ask_check_updates);
                    title = ResourceUtils.getString(c, R.string.check_for_updates);
                } else {
                    if (installCriticalAndImportant) {
                        msg = ResourceUtils.getString(c,
                                installRecommended ? R.string.ask_install_crit_imp_rec_updates
                                        : R.string.ask_install_crit_imp_updates);
                    } else {
                        msg = ResourceUtils.getString(c, R.string.ask_install_rec_updates);
                    }

                    if (shouldRestart) {
                        msg += "\n\n"
                                + ResourceUtils.getString(c, R.string.note_system_will_restart);
                        title = ResourceUtils.getString(c, R.string.check_update_and_restart);
                    } else {
                        title = ResourceUtils.getString(c, R.string.check_and_update);
                    }
                }

                showDialogAndBack(msg, title);
            }
        }
    }

    @Override
    public void onConfigured(int which) {
        // The restart flag is sent only if something will be installed. shouldRestart can stay
        // true with both install toggles off, but false is sent in that case.
        GroupUpdateTask cnxTask = new GroupUpdateTask(getContext(), group.getName(), shouldRestart
                && (installCriticalAndImportant || installRecommended), installRecommended,
                installCriticalAndImportant);
        TaskExecutor.execute(cnxTask, new Void[0]);

        goBack();
    }

    static final class GroupUpdateTask extends AsyncTask<Void, Void, Boolean> {
        private Context context;
        private boolean restartIfNeeded, allRecommended, importantOrCritical;
        private String groupName;
        private ComputerMonitorClient client;

        public GroupUpdateTask(Context context, String groupName, boolean restartIfNeeded,
                boolean allRecommended, boolean importantOrCritical) {
            this.context = context;
            this.groupName = groupName;
            this.restartIfNeeded = restartIfNeeded;
            this.allRecommended = allRecommended;
            this.importantOrCritical = importantOrCritical;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            client = new ComputerMonitorClient(context);
            GroupWindowsUpdateCommandParameters param = new GroupWindowsUpdateCommandParameters();

            param.setGroupName(groupName);
            // Installing is requested whenever either category is enabled; otherwise the command
            // only checks.
            param.setInstallIfAvailable(allRecommended || importantOrCritical);
            param.setAllRecommended(allRecommended);
            param.setImportantOrCritical(importantOrCritical);
            param.setRestartIfNeeded(restartIfNeeded);

            return client.checkAndInstallWindowsUpdatesForGroupWithParameters(param);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);


            String commandDescription;
            // The toast label is chosen the same way as the task row: check only, check and
            // update, or check, update and restart.
            if (allRecommended || importantOrCritical) {
                commandDescription = restartIfNeeded  ? ResourceUtils.getString(context,
                        R.string.command_check_update_and_restart)
                        : ResourceUtils.getString(context, R.string.command_check_and_update);
            } else {
                commandDescription = context.getString(R.string.command_check_for_updates);
            }
            ToastUtils.show(context, MessageBuilder.buildMessage(context, result,
                    commandDescription));
        }
    }

    @Override
    public String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.check_for_updates_title, group.getName());
    }

    @Override
    public Integer getRefreshInterval() {
        return null;
    }

    /**
     * The icon, footer and subtitle are fixed and do not depend on the model.
     */
    @Override
    public int getIconResource(Serializable model) {
        return R.drawable.sync_alt;
    }

    @Override
    public String buildFooterText(Serializable model) {
        return getString2(R.string.CheckAndInstallUpdates);
    }

    @Override
    public String getSubtitle(Serializable model) {
        return getString2(R.string.WinUpdates);
    }

}
