package wsus;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.wsus.WSUSComputerGroup;
import com.prilatix.data.types.wsus.WSUSComputerGroups;
import com.prilatix.data.types.wsus.WSUSGroupApproval;
import com.prilatix.data.types.wsus.WSUSUpdateApprovalAction;
import com.prilatix.data.types.wsus.WSUSUpdateApprovalParameters;
import com.prilatix.data.types.wsus.WSUSUpdateDetails;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.ListController;
import app.messages.MessageBuilder;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.text.StringUtils;
import app.toast.ToastUtils;

/**
 * Approval of one WSUS update per computer group. The groups are listed with their current
 * approval; tapping one offers install, uninstall or not approved, and the choice is sent to the
 * server. Opened from WsusUpdateDetailsFragment with the update's details under "update".
 */
public class WsusUpdateApprovalFragment extends ListController {

    // The choices offered for a group, in the order of their labels in onItemAdded
    static final WSUSUpdateApprovalAction[] ACTIONS = {
            WSUSUpdateApprovalAction.Install, WSUSUpdateApprovalAction.Uninstall, WSUSUpdateApprovalAction.NotApproved };

    private WSUSUpdateDetails update;
    // The last tapped group; onConfigured sends the approval for it
    private WSUSComputerGroup group;

    @Override
    public void setupContext(Bundle savedInstanceState, Bundle args) {
        super.setupContext(savedInstanceState, args);
        if (args != null) {
            this.update = (WSUSUpdateDetails) args.getSerializable("update");
        }
        if (savedInstanceState != null) {
            this.group = (WSUSComputerGroup) savedInstanceState.getSerializable("group");
        }
    }

    @Override
    protected final void onRestoreState(Bundle outState) {
        outState.putSerializable("group", this.group);
    }

    /**
     * The groups in list order: the all-groups entry first, when the server sends one.
     */
    private static ArrayList<WSUSComputerGroup> listGroups(WSUSComputerGroups groups) {
        ArrayList<WSUSComputerGroup> list = new ArrayList<WSUSComputerGroup>();
        if (groups.getAllGroupsItem() != null) {
            list.add(groups.getAllGroupsItem());
        }
        if (groups.getItems() != null) {
            list.addAll(groups.getItems());
        }
        return list;
    }

    static int getActionText(WSUSUpdateApprovalAction action) {
        if (action == WSUSUpdateApprovalAction.Install)
            return R.string.install;
        if (action == WSUSUpdateApprovalAction.Uninstall)
            return R.string.Uninstall;
        return R.string.Unapproved;
    }

    @Override
    protected final ArrayList buildItems(Serializable data) {
        WSUSComputerGroups groups = (WSUSComputerGroups) data;
        Context context = getContext();
        ArrayList<ListItem> list = new ArrayList<ListItem>();
        if (groups == null) {
            list.add(new FooterItem(context.getString(R.string.loading_groups)));
        } else if (groups.isError()) {
            list.add(new FooterItem(StringUtils.isEmpty(groups.getErrorMessage()) ? context.getString(R.string.data_not_available) : groups.getErrorMessage()));
        } else {
            // A read-only computer shows the approvals without offering changes.
            final boolean canWrite = !PcMonitorApp.getComputer().isReadOnly;
            ArrayList<WSUSComputerGroup> all = listGroups(groups);
            for (int i = 0; i < all.size(); i++) {
                WSUSComputerGroup g = all.get(i);
                // The stable id is the group's position, which onItemAdded reads back.
                list.add(new WrapperItem(i, R.drawable.user_friends, g.getName(), context.getString(getActionText(g.getAction())), canWrite));
            }
        }
        return list;
    }

    @Override
    public final void onItemAdded(ListItem item) {
        if (item instanceof WrapperItem && ((WrapperItem) item).isEnabled() && peekResult() != null) {
            ArrayList<WSUSComputerGroup> all = listGroups((WSUSComputerGroups) peekResult());
            int position = (int) item.getStableId();
            if (position < 0 || position >= all.size())
                return;
            this.group = all.get(position);
            Context context = getContext();
            showError(0, getConfirmText(this.group), context.getString(getActionText(ACTIONS[0])),
                    context.getString(getActionText(ACTIONS[1])), context.getString(getActionText(ACTIONS[2])));
        }
    }

    protected String getConfirmText(WSUSComputerGroup group) {
        return group.getName();
    }

    /**
     * which is the position of the chosen action. The request is queued and the screen closes;
     * the outcome comes as a toast and a topic.
     */
    @Override
    public final void onConfigured(int which) {
        if (this.group == null || which < 0 || which >= ACTIONS.length)
            return;
        WSUSGroupApproval approval = new WSUSGroupApproval();
        approval.setGroupId(this.group.getId());
        approval.setAction(ACTIONS[which]);
        ArrayList<WSUSGroupApproval> approvals = new ArrayList<WSUSGroupApproval>();
        approvals.add(approval);
        sendApprovals(approvals);
        goBack();
    }

    protected void sendApprovals(ArrayList<WSUSGroupApproval> approvals) {
        WSUSUpdateApprovalParameters parameters = new WSUSUpdateApprovalParameters();
        parameters.setUpdateId(this.update.getId());
        parameters.setApprovals(approvals);
        TaskExecutor.execute(new ApproveUpdateTask(getContext(), PcMonitorApp.getComputer().Identifier, parameters), new Void[0]);
    }

    @Override
    public Integer getRefreshInterval() {
        return null;
    }

    @Override
    public String getTitle2() {
        return getString2(R.string.ManageUpdateApproval);
    }

    /**
     * The update's groups; WsusManageFragment asks for them without an update.
     */
    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        return client.getWsusComputerGroups(PcMonitorApp.getComputer().Identifier, this.update != null ? this.update.getId() : null);
    }

    /**
     * On success the update's id and new approval are stored before "wsus_update_approved" is
     * notified, as the details and list screens read them.
     */
    static final class ApproveUpdateTask extends AsyncTask<Void, Void, Boolean> {
        private final Context appContext;
        private final String identifier;
        private final WSUSUpdateApprovalParameters parameters;

        ApproveUpdateTask(Context context, String computerIdentifier, WSUSUpdateApprovalParameters parameters) {
            this.appContext = context.getApplicationContext();
            this.identifier = computerIdentifier;
            this.parameters = parameters;
        }

        @Override
        protected final Boolean doInBackground(Void[] voids) {
            return new ComputerMonitorClient(this.appContext).approveWsusUpdate(this.identifier, this.parameters);
        }

        @Override
        protected final void onPostExecute(Boolean result) {
            ToastUtils.show(this.appContext, MessageBuilder.getCommandResultMessage(this.appContext, result, R.string.ManageUpdateApproval));
            if (Boolean.TRUE.equals(result)) {
                PcMonitorApp.putAttribute("wsus_approved_update_id", this.parameters.getUpdateId());
                PcMonitorApp.putAttribute("wsus_approved_update_status", this.parameters.getApprovals().get(0).getAction().toString());
                PcMonitorApp.notifyTopic("wsus_update_approved");
            }
        }
    }
}
