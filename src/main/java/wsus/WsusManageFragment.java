/*
 * Reuses the group list and action dialog of WsusUpdateApprovalFragment, but sends the chosen
 * group approval for every update that matches a preset and the saved filters, instead of for a
 * single update. setupContext reads the preset and the count from the arguments, and
 * getConfirmText adds the count to the dialog text. sendApprovals builds the bulk request and
 * starts ApproveUpdatesTask, which calls the server off the main thread and then shows the result.
 */
package wsus;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.wsus.WSUSComputerGroup;
import com.prilatix.data.types.wsus.WSUSGroupApproval;
import com.prilatix.data.types.wsus.WSUSUpdateApprovalState;
import com.prilatix.data.types.wsus.WSUSUpdatePreset;
import com.prilatix.data.types.wsus.WSUSUpdateStatusFilter;
import com.prilatix.data.types.wsus.WSUSUpdatesApprovalParameters;

import java.util.ArrayList;

import app.loaders.BaseController;
import app.messages.MessageBuilder;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.toast.ToastUtils;
import app.util3.ResourceUtils;

/**
 * Approval of all updates that WsusUpdatesFragment lists (its preset under "preset", with the
 * saved status and approval filters) for one computer group at a time. The count of those updates
 * comes under "update_count".
 */
public final class WsusManageFragment extends WsusUpdateApprovalFragment {

    private WSUSUpdatePreset preset;
    private int updateCount;

    @Override
    public final void setupContext(Bundle savedInstanceState, Bundle args) {
        super.setupContext(savedInstanceState, args);
        // Without arguments, preset stays null and updateCount stays 0, and both are used as they
        // are.
        if (args != null) {
            this.preset = (WSUSUpdatePreset) args.getSerializable("preset");
            this.updateCount = args.getInt("update_count");
        }
    }

    @Override
    protected final String getConfirmText(WSUSComputerGroup group) {
        // getQuantityString2 picks the plural form of wsus_updates_found from updateCount, so the
        // dialog shows the group name with the count on a second line.
        return group.getName() + "\n" + ResourceUtils.getQuantityString2(getContext(), R.plurals.wsus_updates_found, this.updateCount);
    }

    /**
     * Filters are read from the preferences as WsusUpdatesFragment reads them; a stored index out
     * of range is sent as the same default.
     */
    @Override
    protected final void sendApprovals(ArrayList<WSUSGroupApproval> approvals) {
        WSUSUpdatesApprovalParameters parameters = new WSUSUpdatesApprovalParameters();
        parameters.setPreset(this.preset);
        // The preference holds an enum ordinal. For example, 1 becomes values()[1], while -1 or
        // any number past the last constant falls back to FailedOrNeeded instead of throwing.
        int filter = BaseController.getPreferences().getWsusUpdatesFilter();
        parameters.setFilter(filter >= 0 && filter < WSUSUpdateStatusFilter.values().length
                ? WSUSUpdateStatusFilter.values()[filter] : WSUSUpdateStatusFilter.FailedOrNeeded);
        int approval = BaseController.getPreferences().getWsusUpdatesApproval();
        // The approval ordinal gets the same bounds check and falls back to Unapproved.
        parameters.setApprovalState(approval >= 0 && approval < WSUSUpdateApprovalState.values().length
                ? WSUSUpdateApprovalState.values()[approval] : WSUSUpdateApprovalState.Unapproved);
        parameters.setApprovals(approvals);
        // The computer's identifier is read now and stored in the task as a string, so the request
        // goes to the computer that was current when the choice was made.
        TaskExecutor.execute(new ApproveUpdatesTask(getContext(), PcMonitorApp.getComputer().Identifier, parameters), new Void[0]);
    }

    @Override
    public final String getTitle2() {
        return getString2(R.string.AllUpdateApprovals);
    }

    /**
     * On success "wsus_all_updates_approved" is notified: the updates list closes and the overview
     * tells that the changes are being applied.
     */
    static final class ApproveUpdatesTask extends AsyncTask<Void, Void, Boolean> {
        private final Context appContext;
        private final String identifier;
        private final WSUSUpdatesApprovalParameters parameters;

        ApproveUpdatesTask(Context context, String computerIdentifier, WSUSUpdatesApprovalParameters parameters) {
            // Only the application context is kept, so the running request holds no reference to
            // the fragment's activity.
            this.appContext = context.getApplicationContext();
            this.identifier = computerIdentifier;
            this.parameters = parameters;
        }

        @Override
        protected final Boolean doInBackground(Void[] voids) {
            // Runs off the main thread, and the client's Boolean reaches onPostExecute unchanged.
            return new ComputerMonitorClient(this.appContext).approveWsusUpdates(this.identifier, this.parameters);
        }

        @Override
        protected final void onPostExecute(Boolean result) {
            // A toast is shown for every result, including failure, with text built from the
            // result and the command's name.
            ToastUtils.show(this.appContext, MessageBuilder.getCommandResultMessage(this.appContext, result, R.string.AllUpdateApprovals));
            // Boolean.TRUE.equals treats a null result as failure instead of unboxing it.
            if (Boolean.TRUE.equals(result)) {
                PcMonitorApp.notifyTopic("wsus_all_updates_approved");
            }
        }
    }
}
