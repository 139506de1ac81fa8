/*
 * Lets the user assign an OS patch policy to the current computer or remove its policy. buildItems
 * lays out a "no policy" row with stable id 1, checked when no policy is current, followed by one
 * item per policy, with the current one selected. Tapping an unselected row records either
 * setPolicy or removePolicy, never both, and asks for confirmation. onConfigured turns that choice
 * into a policy id (null for removal), starts AssignPolicyTask and goes back. The pending choice
 * is saved under "setPolicy" and "removePolicy".
 */
package app.adhoc2;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.SitemapItem;
import app.loaders.ListController;
import app.patch.PatchPolicyItem;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.DeviceUtils;
import app.util3.ResourceUtils;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.addon.AddonAgentSettings;
import com.prilatix.data.types.ospatch.OSPatchPolicies;

import java.io.Serializable;
import java.util.ArrayList;

import app.messages.MessageBuilder;

public final class PatchPolicyAssignController extends ListController {

    /**
     * The policy chosen for assignment. onItemAdded clears it whenever it sets removePolicy, and
     * the reverse also holds.
     */
    private AddonAgentSettings setPolicy = null;

    private boolean removePolicy = false;

    @Override
    protected ArrayList buildItems(Serializable model) {
        OSPatchPolicies data = (OSPatchPolicies)model;

        ArrayList list = new ArrayList<ListItem>();
        if (data == null) {
            list.add(new FooterItem(getString2(R.string.loading_policies)));
        } else {
            DeviceUtils.isDarkTheme(fragment.getContext());

            list.add(new ListHeaderItem(""));

            // Stable id 1 is how onItemAdded tells this row apart. It is checked when the computer
            // has no current policy.
            list.add(new SitemapItem(getString2(R.string.RemovePatchPolicy),
                    getString2(R.string.NoPolicy), 1,
                    data.getCurrentPolicyId() == null));

            list.add(new ListHeaderItem(""));

            for (AddonAgentSettings p : data.getPolicies()) {
                // A policy is marked selected when its id equals the current policy id. A null
                // current id selects none of them.
                list.add(new PatchPolicyItem(p, data.getCurrentPolicyId() != null && p
                        .getId() == data.getCurrentPolicyId().longValue()));
            }
        }

        return list;
    }

    @Override
    public String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.assign_patch_policy_title,
                PcMonitorApp.getCurrentComputer().Name);
    }

    @Override
    protected Serializable loadInBackground(ComputerMonitorClient client) {
        return client.getOsPatchPolicies(PcMonitorApp.getCurrentComputer().Identifier);
    }

    static final class AssignPolicyTask extends AsyncTask<Void, Void, Boolean> {

        private Context context;

        private String identifier;

        private Long policyId;

        public AssignPolicyTask(Context context, String identifier, Long policyId) {
            this.context = context.getApplicationContext();
            this.identifier = identifier;
            this.policyId = policyId;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            ComputerMonitorClient client = new ComputerMonitorClient(context);
            return client.setOsPatchPolicy(policyId, identifier);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The "policyChanged" topic is published whatever the result, before the toast is
            // shown.
            PcMonitorApp.notifyTopic("policyChanged");
            ToastUtils.show(context, MessageBuilder.buildMessage(context, result,
                    R.string.command_change_os_patch_policy));
        }
    }

    @Override
    public void onConfigured(int which) {
        // A chosen policy gives its id, and removal gives a null id. If neither is pending,
        // nothing happens.
        Long pid;
        if (setPolicy != null) {
            pid = setPolicy.getId();
        } else if (removePolicy) {
            pid = null;
        } else {
            return;
        }
        // Both flags are cleared before the task starts, so a repeated callback does nothing.
        setPolicy = null;
        removePolicy = false;

        TaskExecutor.execute(new AssignPolicyTask(getContext(), PcMonitorApp.getCurrentComputer().Identifier, pid),
                new Void[0]);

        // The screen closes right after the task starts. The outcome is shown later as a toast
        // through the application context.
        goBack();
    }

    @Override
    public void setupContext(Bundle saved, Bundle arguments) {
        super.setupContext(saved, arguments);
        if (saved != null) {
            // Restores the pending choice written by onRestoreState. Missing keys mean nothing is
            // pending.
            removePolicy = saved.getBoolean("removePolicy", false);
            setPolicy = (AddonAgentSettings)saved.getSerializable("setPolicy");
        }
    }

    @Override
    protected void onRestoreState(Bundle outState) {
        outState.putBoolean("removePolicy", removePolicy);
        outState.putSerializable("setPolicy", setPolicy);
    }

    @Override
    public void onItemAdded(ListItem item) {
        if (item instanceof PatchPolicyItem) {
            PatchPolicyItem pi = (PatchPolicyItem)item;
            // Tapping the policy that is already current does nothing.
            if (pi.isSelected()) { return; }

            removePolicy = false;

            setPolicy = pi.getItem();
            showMessage(setPolicy.getName(), getString2(R.string.AssignPolicy));
        } else if (item.getStableId() == 1 && item instanceof SitemapItem) {
            SitemapItem sit = (SitemapItem)item;
            if (sit.isChecked()) { return; }
            setPolicy = null;

            removePolicy = true;

            showMessage(getString2(R.string.ConfirmRemovePolicy),
                    getString2(R.string.RemovePolicy));
        }

        return;
    }
}
