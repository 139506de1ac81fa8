/*
 * Shows one Exchange queue's status and message counts, and lets the user suspend or resume it.
 * The queue arrives under "queue" from the active-queue list, and its Identity keys the refresh
 * request, the footer and any command. The chosen task's icon resource doubles as the action code.
 * onItemAdded stores it in action and asks for confirmation, onConfigured sends it in a
 * QueueCommandTask, and the task maps it to the resume or suspend call and its toast label. action
 * is saved under "id" and read back in setupContext.
 */
package exchange.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import app.toast.ToastUtils;

import app.text.StringUtils;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeQueue;
import com.prilatix.data.types.exchange.ExchangeQueueStatus;

import java.io.Serializable;
import java.util.ArrayList;

import app.messages.MessageBuilder;

public final class QueueDetailFragment extends DetailsListController {
    /**
     * The queue from the arguments. Later loads do not replace it, so its Identity stays the key
     * for requests.
     */
    private ExchangeQueue queue;
    /**
     * Icon resource of the last chosen task: R.drawable.sync for resume or R.drawable.user_slash
     * for suspend. It is 0 until a task is chosen or restored.
     */
    private int action;

    /**
     * Runs one resume or suspend call off the main thread and shows the result as a toast.
     */
    static final class QueueCommandTask extends AsyncTask<Void, Void, Boolean> {
        private String queueIdentity, serverIdentity;
        private int action;
        private Context context;

        public QueueCommandTask(int action, Context ctx, String serverIdentity, String queueIdentity) {
            this.context = ctx;
            this.serverIdentity = serverIdentity;
            this.queueIdentity = queueIdentity;
            this.action = action;
        }

        @Override
        protected final Boolean doInBackground(Void... params) {
            ComputerMonitorClient client = new ComputerMonitorClient(context);
            // An action that matches neither icon sends no request and reports failure.
            switch (action) {
                case R.drawable.sync:
                    return client.resumeExchangeQueue(serverIdentity, queueIdentity);
                case R.drawable.user_slash:
                    return client.suspendExchangeQueue(serverIdentity, queueIdentity);
            }
            return Boolean.FALSE;
        }

        @Override
        protected final void onPostExecute(Boolean result) {
            String actionResultMessage;
            // The label uses the same action mapping as the request, so an unknown action gives an
            // empty label.
            switch (action) {
                case R.drawable.sync:
                    actionResultMessage = context.getString(R.string.command_resume);
                    break;
                case R.drawable.user_slash:
                    actionResultMessage = context.getString(R.string.command_suspend);
                    break;
                default:
                    actionResultMessage = "";
                    break;
            }
            ToastUtils.show(context, MessageBuilder.buildResultMessage(context, result, actionResultMessage));
        }
    }

    @Override
    public final void onConfigured(int which) {
        // Sends the action stored by onItemAdded, or restored from saved state, for the queue
        // taken from the arguments.
        Context ctx = getContext();
        String serverIdentity = PcMonitorApp.getComputer().Identifier;
        String queueIdentity = queue.Identity;
        QueueCommandTask commandTask = new QueueCommandTask(action, ctx, serverIdentity, queueIdentity);
        TaskExecutor.execute(commandTask, new Void[0]);
    }

    @Override
    protected final void onRestoreState(Bundle savedState) {
        // Saves the chosen action so that a pending confirmation can still be carried out after
        // re-creation.
        savedState.putInt("id", action);
    }

    @Override
    public final void setupContext(Bundle savedState, Bundle extras) {
        Bundle args = extras;
        if (args == null) {
            throw new RuntimeException("arguments are mandatory");
        }
        queue = (ExchangeQueue) args.getSerializable("queue");
        if (savedState != null) {
            action = savedState.getInt("id");
        }
    }

    @Override
    protected final ArrayList<ListItem> buildItems(Serializable data) {
        // This local copy is the freshly loaded queue and shadows the field, so the rows show the
        // fresh copy rather than the passed-in one.
        ExchangeQueue queue = (ExchangeQueue) data;
        Context ctx = getContext();
        ArrayList<ListItem> items = new ArrayList<ListItem>();
        // Until the fresh copy loads, only a loading footer is shown.
        if (queue == null) {
            items.add(new FooterItem(getString2(R.string.loading_details)));
            return items;
        }

        items.add(new ListHeaderItem(getString2(R.string.details)));
        items.add(new WrapperItem(-1, -1, queue.Status, ResourceUtils.getString(ctx, R.string.status), false));
        items.add(new WrapperItem(-1, -1, queue.MessageCount, ResourceUtils.getString(ctx, R.string.MessageCount), false));
        items.add(new WrapperItem(-1, -1, queue.DeferredMessageCount, ResourceUtils.getString(ctx, R.string.DeferredMessageCount), false));
        items.add(new WrapperItem(-1, -1, queue.DeliveryType, ResourceUtils.getString(ctx, R.string.DeliveryType), false));
        // The next-hop domain row is added only when the domain is non-empty.
        if (!StringUtils.isEmpty(queue.NextHopDomain)) {
            items.add(new WrapperItem(0, 0, queue.NextHopDomain, ResourceUtils.getString(ctx, R.string.NextHopDomain), false));
        }

        // don't display commands if the user is in read only mode.
        if (!PcMonitorApp.getComputer().isReadOnly) {
            // No tasks are offered when the status code is null or RETRY. ACTIVE and READY queues
            // get suspend; any other status gets resume.
            if (queue.StatusCode != null && queue.StatusCode != ExchangeQueueStatus.RETRY) {
                items.add(new ListHeaderItem(getString2(R.string.tasks)));
                if (queue.StatusCode == ExchangeQueueStatus.ACTIVE || queue.StatusCode == ExchangeQueueStatus.READY) {
                    // onItemAdded uses the icon passed here as the action code.
                    items.add(new WrapperItem(R.drawable.user_slash, R.drawable.user_slash, getString2(R.string.suspend), ResourceUtils.getString(ctx, R.string.SuspendQueue), true));
                } else {
                    items.add(new WrapperItem(R.drawable.sync, R.drawable.sync, getString2(R.string.resume), ResourceUtils.getString(ctx, R.string.ResumeQueue), true));
                }
            }
        }
        return items;
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.active_queue_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    public final String buildFooterText(Serializable data) {
        // Always uses the passed-in queue, so the footer is filled even before loading.
        return queue.Identity;
    }

    @Override
    public final int getIconResource(Serializable data) {
        return R.drawable.mail_bulk;
    }

    @Override
    public final String getSubtitle(Serializable data) {
        // Returns the status of the fresh copy once it has loaded, and of the passed-in queue
        // before that.
        return (data != null ? ((ExchangeQueue) data).Status : queue.Status);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        return client.getExchangeQueue(PcMonitorApp.getComputer().Identifier, queue.Identity);
    }

    @Override
    public final void onItemAdded(ListItem item) {
        if (item instanceof WrapperItem) {
            // The icon resource becomes the action. Only the resume and suspend icons lead to a
            // confirmation, whose id is that action.
            action = ((WrapperItem) item).getIconResId();
            switch (action) {
                case R.drawable.sync:
                    String message = getString2(R.string.PleaseConfirm);
                    String positiveButtonText = getString2(R.string.resume);
                    showError(action, message, positiveButtonText);
                    break;
                case R.drawable.user_slash:
                    message = getString2(R.string.PleaseConfirm);
                    positiveButtonText = getString2(R.string.suspend);
                    showError(action, message, positiveButtonText);
                    break;
            }
        }
    }
}
