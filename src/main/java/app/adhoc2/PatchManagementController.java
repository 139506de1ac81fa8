/*
 * Lists OS patch policies and, after the user confirms, runs a chosen policy as an add-on systems
 * command. buildItems maps the loaded policy information to footers, or to one PolicyInfoItem per
 * non-null policy. Tapping a policy that has assigned systems stores it in policy and asks for
 * confirmation. onConfigured then starts RunPolicyTask and clears the field, and
 * showExecutionResult reports the task's result as a toast or a note dialog. The pending policy is
 * carried across state saving under the "policy" key, and the controller asks for a refresh
 * interval of 15.
 */
package app.adhoc2;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.loaders.ListController;
import app.patch.PolicyInfoItem;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.DeviceUtils;
import app.util3.ResourceUtils;

import app.toast.ToastUtils;

import com.prilatix.R;
import com.prilatix.data.types.addon.AddonsExecuteSystemsCommandWithCount;
import com.prilatix.data.types.ospatch.OSPatchPolicyInformation;
import com.prilatix.data.types.ospatch.OSPatchPolicyInformations;

import dialogs.MessageDialogFragment;

import app.text.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

import app.messages.MessageBuilder;

/**
 * List patch policies and execute them.
 *
 */
public final class PatchManagementController extends ListController {

    /**
     * The policy awaiting confirmation. onItemAdded sets it, onConfigured consumes and clears it,
     * and it is saved and restored under "policy".
     */
    private OSPatchPolicyInformation policy;

    @Override
    protected ArrayList buildItems(Serializable model) {
        Context context = getContext();

        OSPatchPolicyInformations data = (OSPatchPolicyInformations)model;

        ArrayList list = new ArrayList<ListItem>();

        // A null model means the policies are still loading.
        if (data == null) {
            list.add(new FooterItem(ResourceUtils.getString(context, R.string.loading_policies)));
        } else {

            // An error shows its message; otherwise an empty or missing policy list shows the empty
            // message.
            if (!data.isError() && (data.getPolicies() == null || data.getPolicies().size() == 0)) {
                list.add(new FooterItem(ResourceUtils.getString(context, R.string.no_patch_policies)));
            } else {
                if (data.isError()) {
                    list.add(new FooterItem(StringUtils.isEmpty(data.getErrorMessage()) ? ResourceUtils
                            .getString(context, R.string.UnknownError) : data
                            .getErrorMessage()));
                } else {
                    // This branch is reached only without an error and with a non-empty list. Null
                    // entries in the list are skipped.
                    if (data.getPolicies() != null && data.getPolicies().size() != 0) {
                        for (OSPatchPolicyInformation p : data.getPolicies()) {
                            if (p == null) {
                                continue;
                            }
                            list.add(new PolicyInfoItem(p));
                        }

                        // If every entry was null, nothing was added, so the empty-policies footer
                        // is shown instead of a blank list.
                        if (list.size() == 0) {
                            list.add(new FooterItem(ResourceUtils.getString(context, R.string.no_patch_policies)));
                        }

                    }
                }
            }
        }

        return list;
    }

    @Override
    public String getTitle2() {
        return ResourceUtils.getString(getContext(), R.string.PatchManagement);
    }

    @Override
    protected Serializable loadInBackground(ComputerMonitorClient client) {
        return client.getOsPatchPolicyInformations();
    }

    /**
     * Reports a command result to the user. With checkError false, only a success or failure toast
     * is shown, where success means a non-null result with at least one success. With checkError
     * true, the result decides between a failure toast, an explanatory note dialog and a detailed
     * toast or dialog.
     */
    static void showExecutionResult(PatchManagementController fragment,
            Context context, AddonsExecuteSystemsCommandWithCount result,
            String action, boolean checkError) {
        if (!checkError) {
            ToastUtils.show(context, MessageBuilder.buildMessage(context,
                    result != null && result.getSuccessCount() > 0, R.string.command));
            return;
        }
        // A null result counts as a plain failure.
        if (result == null) {
            ToastUtils.show(context,
                    MessageBuilder.buildMessage(context, false,
                            R.string.command));
            return;
        }
        // No system ran the command. The note says why: systems exist but none could run it (total
        // above zero), or none are assigned at all.
        if (result.getSuccessCount() == 0) {
            String message = ResourceUtils.getFormattedString(context,
                    result.getTotalSystems() > 0 ? R.string.not_executed_because_not_found_or_read_only
                            : R.string.not_executed_because_no_systems_assigned,
                    action);
            // The dialog is applied only while the fragment is still attached, because the result
            // can arrive after the screen is gone.
            if (fragment != null && fragment.isAttached()) {
                fragment.applyModel(MessageDialogFragment
                        .newInstance(
                                ResourceUtils.getString(context,
                                        R.string.Note), message));
            }
        } else {
            // The plural form is chosen by the total number of systems; the format arguments are
            // the action, the success count and the total.
            String msg = context.getResources().getQuantityString(
                    R.plurals.executed_successfully_on_systems, result
                            .getTotalSystems(), action, result
                            .getSuccessCount(), result.getTotalSystems());
            // Reported errors are joined onto the message. For example, total 5, success 3 and
            // errors 2 give the "3 of 5" text joined with the text for 2 reported systems.
            if (result.getErrorCount() > 0) {
                msg = ResourceUtils
                        .getFormattedString(
                                context,
                                R.string.and,
                                msg,
                                ResourceUtils
                                        .getQuantityString2(
                                                context,
                                                R.plurals.number_of_reported_systems,
                                                result.getErrorCount()));
            }

            // Full success gives a toast, and a partial one gives a note dialog. In the example
            // above, 3 < 5, so a dialog is shown.
            if (result.getSuccessCount() >= result.getTotalSystems()) {
                ToastUtils.show(context, msg);
            } else {
                if (fragment != null && fragment.isAttached()) {
                    fragment.applyModel(MessageDialogFragment
                            .newInstance(
                                    ResourceUtils.getString(context,
                                            R.string.Note), msg));
                }
            }
        }
    }

    /**
     * Runs the policy off the main thread. It keeps the application context, so the context stays
     * usable after the screen has closed.
     */
    static final class RunPolicyTask extends
            AsyncTask<Void, Void, AddonsExecuteSystemsCommandWithCount> {

        private PatchManagementController fragment;

        private Context context;

        private OSPatchPolicyInformation policy;

        RunPolicyTask(PatchManagementController fragment, Context context,
                OSPatchPolicyInformation policy) {
            this.fragment = fragment;
            this.context = context.getApplicationContext();
            this.policy = policy;
        }

        @Override
        protected AddonsExecuteSystemsCommandWithCount doInBackground(
                Void... params) {
            ComputerMonitorClient client = new ComputerMonitorClient(context);
            // The policy id is sent as a decimal string, length-prefixed. For example, id 42
            // becomes "42", and the payload becomes "2.42".
            String[] identifiers = new String[] { Long.toString(policy.getId()) };
            // the identifier is sent as its length, a dot and the identifier itself
            StringBuilder builder = new StringBuilder();
            String identifier = identifiers[0];
            if (identifier != null) {
                builder.append(identifier.length());
                builder.append('.');
                builder.append(identifier);
            }
            return client.executeAddonSystemsCommand(2, 1,
                    builder.toString(), null);
        }

        @Override
        protected void onPostExecute(
                AddonsExecuteSystemsCommandWithCount result) {
            // The action label is inserted into the messages that showExecutionResult builds.
            String action = ResourceUtils.getString(context,
                    R.string.command_run_policy);
            // checkError is true here, so the detailed success and error handling is used.
            showExecutionResult(fragment, context, result, action, true);
        }
    }

    @Override
    public void onConfigured(int which) {
        // Without a pending policy there is nothing to run, and the callback is ignored.
        if (policy == null) { return; }
        TaskExecutor.execute(new RunPolicyTask(this, getContext(), policy), new Void[0]);
        // The field is cleared so that a later onConfigured cannot run the same policy again.
        policy = null;
    }

    @Override
    public void setupContext(Bundle saved, Bundle arguments) {
        super.setupContext(saved, arguments);

        Log.i("adhocDeb", "OSPatchManagementOverviewController");

        DeviceUtils.isDarkTheme(getContext());
        PolicyInfoItem.init();

        // Restores a pending policy that onRestoreState wrote into the bundle.
        if (saved != null) {
            policy = (OSPatchPolicyInformation)saved.getSerializable("policy");
        }
    }

    @Override
    protected void onRestoreState(Bundle outState) {
        // Writes the pending policy into the outgoing bundle; setupContext reads it back from
        // saved.
        outState.putSerializable("policy", policy);
    }

    @Override
    public void onItemAdded(ListItem item) {
        if (item instanceof PolicyInfoItem) {
            PolicyInfoItem pii = (PolicyInfoItem)item;
            OSPatchPolicyInformation p = (pii).getItem();
            // Only policies with at least one assigned system prompt to run; tapping any other
            // policy does nothing.
            if (p != null && p.getSystemsAssignedCount() > 0) {
                policy = p;

                Context c = getContext();
                String msg = ResourceUtils.getFormattedString(c,
                        R.string.ask_run_policy, p.getName());

                // Asks for confirmation with the policy name. policy stays set until onConfigured
                // consumes it.
                showMessage(msg, ResourceUtils
                        .getString(c, R.string.RunPolicy));

            }
        }
        return;
    }

    @Override
    public Integer getRefreshInterval() {
        return 15;
    }
}
