/*
 * Shows the details of one WSUS update and offers tasks to manage its approval or to decline it.
 * The update from the arguments names what loadInBackground fetches and stands in for the subtitle
 * and icon while details are missing. buildItems turns loaded details into overview, details,
 * status, notes, supersedence and task rows. Declining runs DeclineUpdateTask, which on success
 * stores the update id and notifies a topic. The listener registered in onStart then edits the
 * cached details in place, sets skipFirstWsCall and reloads, so loadInBackground returns the
 * edited object. Approval changes arrive the same way through the approved topic.
 */
package wsus;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;
import ad.ui.IconLoader;
import app.loaders.DetailsListController;
import app.messages.MessageBuilder;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.toast.ToastUtils;
import wsusitems.UpdateItem;
import app.text.StringUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.wsus.WSUSUpdate;
import com.prilatix.data.types.wsus.WSUSUpdateDetails;
import com.prilatix.data.types.wsus.WSUSUpdateStatus;

import java.io.Serializable;
import java.util.ArrayList;

public final class WsusUpdateDetailsFragment extends DetailsListController {

    /**
     * Update passed in the arguments. Its id keys the fetch, the cache suffix and the topic
     * checks, and its fields stand in for missing or failed details.
     */
    private WSUSUpdate update;
    // Set when the details were changed locally, so the next load returns them instead of calling the service
    private boolean skipFirstWsCall = false;

    /**
     * Option ids for the task rows. onItemAdded compares getStableId against them, so the two
     * values must differ.
     */
    private static final int OPTION_MANAGE = 1;
    private static final int OPTION_DECLINE = 2;

    /**
     * Listener added in onStart and removed in onDetach; it reacts to the decline and approve
     * topics.
     */
    private PcMonitorApp.TopicListener commandListener = new PcMonitorApp.TopicListener() {
        @Override
        public final void onTopicNotified(String topic) {
            // The cached result is edited in place and the flag is set before reload. The reload
            // then returns the edited object instead of fetching. Only the screen of the update
            // whose id the task stored reacts.
            if ("wsus_command_declined".equals(topic)) {
                // peekResult must be non-null because the edits below act on it. The id match
                // against the stored attribute keeps other open update screens from taking the
                // change.
                if (WsusUpdateDetailsFragment.this.peekResult() != null && WsusUpdateDetailsFragment.this.update.getId().equals(PcMonitorApp.getAttribute("wsus_declined_update_id"))) {
                    WsusUpdateDetailsFragment.this.skipFirstWsCall = true;
                    ((WSUSUpdateDetails) WsusUpdateDetailsFragment.this.peekResult()).setApproval("Declined");
                    ((WSUSUpdateDetails) WsusUpdateDetailsFragment.this.peekResult()).setDeclined(true);
                    ((WSUSUpdateDetails) WsusUpdateDetailsFragment.this.peekResult()).setStatus(WSUSUpdateStatus.Success);
                    // Consumes the id that DeclineUpdateTask stores before notifying.
                    PcMonitorApp.removeAttribute("wsus_declined_update_id");
                    // The flag is set before startLoading so the reload returns the edited details
                    // instead of fetching over them.
                    WsusUpdateDetailsFragment.this.loader.startLoading();
                }

            } else if ("wsus_update_approved".equals(topic)) {
                // Status text for the approval; when it is absent, the approval change is not
                // applied.
                String str = (String) PcMonitorApp.takeAttribute(String.class, "wsus_approved_update_status", false);

                if (WsusUpdateDetailsFragment.this.peekResult() != null && str != null && WsusUpdateDetailsFragment.this.update.getId().equals(PcMonitorApp.getAttribute("wsus_approved_update_id"))) {
                    WsusUpdateDetailsFragment.this.skipFirstWsCall = true;
                    ((WSUSUpdateDetails) WsusUpdateDetailsFragment.this.peekResult()).setApproval(str);
                    WsusUpdateDetailsFragment.this.loader.startLoading();
                }
            }
        }
    };

    /**
     * Joins a classification line and an approval line with a newline, skipping any empty part.
     * With only an approval, for example, the result has no leading newline, and with neither part
     * it is the empty string.
     */
    private String buildClassificationText(String classification, String approval) {
        final Context context = getContext();
        final StringBuilder sb = new StringBuilder();

        if (!StringUtils.isEmpty(classification)) {
            sb.append(ResourceUtils.getFormattedString(context, R.string.classification_cln, classification));
        }

        if (!StringUtils.isEmpty(approval)) {
            if (sb.length() > 0) {
                sb.append("\n");
            }

            sb.append(ResourceUtils.getFormattedString(context, R.string.approval_cln, approval));
        }

        return sb.toString();
    }

    /**
     * Approval can be managed only when details are loaded, the computer is not marked read-only,
     * and the update is not expired and supports install or uninstall. An expired update yields
     * false even when both are supported.
     */
    private static boolean canManageApproval(WSUSUpdateDetails details) {
        return details != null && !PcMonitorApp.getComputer().isReadOnly && !details.isExpired() && (details.isInstallationSupported() || details.isUninstallSupported());
    }

    @Override
    protected final ArrayList<ListItem<?>> buildItems(Serializable s) {
        final WSUSUpdateDetails details = (WSUSUpdateDetails) s;
        final ArrayList<ListItem<?>> list = new ArrayList<>();
        final Context context = getContext();

        // Null details show a loading footer, and error details show their message or a
        // not-available text; otherwise the full sections are built.
        if (details == null) {
            final String loadingMessage = ResourceUtils.getString(context, R.string.loading_details);
            list.add(new FooterItem(loadingMessage));

        } else if (details.isError()) {
            if (StringUtils.isEmpty(details.getErrorMessage())) {
                final String errorMessage = ResourceUtils.getString(context, R.string.data_not_available);
                list.add(new FooterItem(errorMessage));

            } else {
                list.add(new FooterItem(details.getErrorMessage()));
            }

        } else {
            // overview
            list.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.overview)));
            list.add(new WrapperItem(ResourceUtils.getString(context, R.string.Title), FormatUtils.valueOrNotAvailable(details.getName()), 0));
            list.add(new WrapperItem(ResourceUtils.getString(context, R.string.description), FormatUtils.valueOrNotAvailable(details.getDescription()), 0));

            // details
            list.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.details)));

            list.add(new WrapperItem(FormatUtils.valueOrNotAvailable(details.getApproval()), ResourceUtils.getString(context, R.string.ApprovalState), 0));
            list.add(new WrapperItem(FormatUtils.valueOrNotAvailable(details.getkBArticles()), ResourceUtils.getString(context, R.string.KBArticleNumers), 0));
            list.add(new WrapperItem(FormatUtils.formatLongDate(details.getReleaseDate()), ResourceUtils.getString(context, R.string.ReleaseDate), 0));
            list.add(new WrapperItem(FormatUtils.valueOrNotAvailable(details.getSeverity()), ResourceUtils.getString(context, R.string.Severity), 0));
            list.add(new WrapperItem(FormatUtils.valueOrNotAvailable(details.getSecurityBulletinNumbers()), ResourceUtils.getString(context, R.string.SecurityBulletinNumber), 0));
            list.add(new WrapperItem(FormatUtils.valueOrNotAvailable(details.getRestartRequestBehaviour()), ResourceUtils.getString(context, R.string.REstartRequestBehaviour), 0));
            list.add(new WrapperItem(FormatUtils.valueOrNotAvailable(details.getProducts()), ResourceUtils.getString(context, R.string.Products), 0));

            // status
            list.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.status)));

            list.add(new WrapperItem(Integer.valueOf(details.getComputersWithErrors()).toString(), ResourceUtils.getString(context, R.string.ComputersWithErrors), 0));
            list.add(new WrapperItem(Integer.valueOf(details.getComputersNeedingThisUpdate()).toString(), ResourceUtils.getString(context, R.string.ComputersNeedingThisUpdate), 0));
            list.add(new WrapperItem(Integer.valueOf(details.getComputersInstalledOrNotAvailable()).toString(), ResourceUtils.getString(context, R.string.ComputersInstalledNA), 0));
            list.add(new WrapperItem(Integer.valueOf(details.getComputersWithNoStatus()).toString(), ResourceUtils.getString(context, R.string.ComputersWithNoStatus), 0));

            // notes
            final boolean superseding = StringUtils.isEmptyList(details.getUpdatesThatSupersedeThisUpdate());
            // Both flags are true when their list is empty: superseding refers to the updates that
            // supersede this one, superseded to the ones this update supersedes.
            final boolean superseded = StringUtils.isEmptyList(details.getUpdatesSupersededByThisUpdate());

            // The Notes header appears when any note condition holds. Expiry replaces the two
            // install notes, while the uninstall, supersedence and user-input notes follow
            // independently.
            if (!superseded || !superseding || details.isExpired() || !details.isInstallationSupported() || details.isInstallationImpossible() || !details.isUninstallSupported() || details.isInstallRequiresUserInput() || details.isUninstallRequiresUserInput()) {
                list.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.Notes)));

                if (details.isExpired()) {
                    list.add(new WrapperItem(R.drawable.times_circle, R.drawable.times_circle, null, ResourceUtils.getString(context, R.string.UpdateHasExpiredDeclineUpdate), false));

                } else {
                    if (!details.isInstallationSupported()) {
                        list.add(new WrapperItem(R.drawable.times_circle, R.drawable.times_circle, null, ResourceUtils.getString(context, R.string.UpdateCannotBeInstalled), false));

                    } else if (details.isInstallationImpossible()) {
                        list.add(new WrapperItem(R.drawable.times_circle, R.drawable.times_circle, null, ResourceUtils.getString(context, R.string.UpdateCannotBeInstalledDueToCurrentState), false));
                    }
                }

                if (!details.isUninstallSupported()) {
                    list.add(new WrapperItem(R.drawable.times_circle, R.drawable.times_circle, null, ResourceUtils.getString(context, R.string.UpdateCannotBeUninstalled), false));
                }

                // At most one supersedence note is added; when both lists have entries, only the
                // one for the superseding list appears.
                if (!superseding) {
                    list.add(new WrapperItem(R.drawable.info_circle, R.drawable.info_circle, null, ResourceUtils.getString(context, R.string.UpdateSupersedesAnotherUpdate), false));

                } else if (!superseded) {
                    list.add(new WrapperItem(R.drawable.info_circle, R.drawable.info_circle, null, ResourceUtils.getString(context, R.string.UpdateSupersedesNoLongerNeeded), false));
                }

                // User-input notes appear only when that operation is supported at all.
                if (details.isInstallationSupported() && details.isInstallRequiresUserInput()) {
                    list.add(new WrapperItem(R.drawable.info_circle, R.drawable.info_circle, null, ResourceUtils.getString(context, R.string.InstallationReqUserINput), false));
                }

                if (details.isUninstallSupported() && details.isUninstallRequiresUserInput()) {
                    list.add(new WrapperItem(R.drawable.info_circle, R.drawable.info_circle, null, ResourceUtils.getString(context, R.string.RemovalUpdateApprovalCannotHaveDeadline), false));
                }
            }

            // Each superseding or superseded update becomes an UpdateItem, which onItemAdded opens
            // as another details screen.
            if (!superseding) {
                list.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.UpdatesSupersedingThisUpdate)));

                for (WSUSUpdate u : details.getUpdatesThatSupersedeThisUpdate()) {
                    list.add(new UpdateItem(u));
                }
            }

            if (!superseded) {
                list.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.UpdatesSupersededByTHisUpdaate)));

                for (WSUSUpdate u : details.getUpdatesSupersededByThisUpdate()) {
                    list.add(new UpdateItem(u));
                }
            }

            // tasks
            if (canManageApproval(details) || !PcMonitorApp.getComputer().isReadOnly && !details.isDeclined()) {
                // The tasks header appears only when at least one of the two task rows below will
                // be added.
                list.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.tasks)));

                if (canManageApproval(details)) {
                    // The OPTION constant is passed first; onItemAdded expects it back from
                    // getStableId.
                    list.add(new WrapperItem(OPTION_MANAGE, R.drawable.check, ResourceUtils.getString(context, R.string.ManageUpdateApproval), null, true));
                }

                if (!PcMonitorApp.getComputer().isReadOnly && !details.isDeclined()) {
                    // Decline is offered on writable computers until the update is declined, even
                    // when approval cannot be managed, e.g. for an expired update.
                    list.add(new WrapperItem(OPTION_DECLINE, R.drawable.times, ResourceUtils.getString(context, R.string.DeclineUpdate), null, true));
                }
            }
        }

        return list;
    }

    @Override
    public final int getIconResource(Serializable serializable) {
        WSUSUpdateDetails result = (WSUSUpdateDetails) serializable;

        // The status icon comes from the loaded details when usable, otherwise from the update in
        // the arguments; -1 is returned instead of a resource id.
        if (result == null || result.isError()) {
            showStatusIcon(this.update.getStatus());
        } else {
            showStatusIcon(result.getStatus());
        }

        return -1;
    }

    public final void showStatusIcon(WSUSUpdateStatus status) {
        // Null and unlisted statuses keep the neutral play icon.
        int id = R.drawable.play_circle;
        int color = R.color.neutral;

        if (status != null) {
            switch (status) {
                case Success:
                    id = R.drawable.check_circle;
                    color = R.color.positive;
                    break;
                case Information:
                    id = R.drawable.info_circle;
                    color = R.color.primary_color;
                    break;
                case Warning:
                    id = R.drawable.exclamation_circle;
                    color = R.color.intermediate;
                    break;
                case Error:
                    id = R.drawable.times_circle;
                    color = R.color.negative;
                    break;
                default:
                    break;
            }
        }

        Drawable icon = IconLoader.getTintedDrawable(getContext(), id, color);

        // The drawable reaches the icon view through SetImageRunnable, posted to a Handler on the
        // current thread's looper so it runs after the current message.
        new Handler().post(new SetImageRunnable(this, icon));
    }

    @Override
    public final void onItemAdded(ListItem item) {
        if (item instanceof UpdateItem) {
            final Bundle args = new Bundle();
            // A supersedence row opens another instance of this screen with its own update under
            // the same "update" key.
            args.putSerializable("update", ((UpdateItem) item).getUpdate());

            openScreen(args, WsusUpdateDetailsFragment.class);

        } else if (item instanceof WrapperItem) {
            WrapperItem it = (WrapperItem) item;

            // getStableId is cast to int and matched against the OPTION constants; other rows fall
            // through without action.
            switch ((int) it.getStableId()) {
                case OPTION_MANAGE:
                    // Managing needs loaded details, and those details, not the WSUSUpdate, are
                    // passed to the approval screen under "update".
                    if (peekResult() != null) {
                        final Bundle args = new Bundle();
                        args.putSerializable("update", peekResult());

                        openScreen(args, WsusUpdateApprovalFragment.class);
                    }
                    break;

                case OPTION_DECLINE:
                    // Shows the confirmation text and decline title; no decline is sent from this
                    // branch.
                    showDialogAndBack(
                            ResourceUtils.getString(getContext(), R.string.ConfirmDeclineUpdate),
                            ResourceUtils.getString(getContext(), R.string.DeclineUpdate)
                    );
                    break;
            }
        }
    }

    @Override
    public final void onConfigured(int which) {
        // The which argument is ignored; any call with an update set starts DeclineUpdateTask for
        // the current computer and this update id.
        if (this.update != null) {
            TaskExecutor.execute(new DeclineUpdateTask(getContext(), PcMonitorApp.getComputer().Identifier, this.update.getId()), new Void[0]);
        }
    }

    @Override
    public final void refresh() {
        // The current details, when loaded, are stored under "wsus_update_update" before the base
        // refresh runs.
        if (peekResult() != null) {
            PcMonitorApp.putAttribute("wsus_update_update", peekResult());
        }

        super.refresh();
    }

    @Override
    public final void setupContext(Bundle savedInstanceState, Bundle args) {
        super.setupContext(savedInstanceState, args);

        if (args == null) {
            throw new RuntimeException("args are mandatory");
        }

        // The WSUSUpdate under "update" is needed later for ids and fallbacks.
        this.update = (WSUSUpdate) args.getSerializable("update");

        if (savedInstanceState != null) {
            // Restores the flag written in onRestoreState, so a pending local edit survives
            // recreation.
            this.skipFirstWsCall = savedInstanceState.getBoolean("skip_first_ws_call");
        }
    }

    @Override
    public final void onDetach() {
        // Pairs with onStart, so a detached screen never reacts to approve or decline topics.
        PcMonitorApp.removeListener(this.commandListener);

        super.onDetach();
    }

    @Override
    public final void onStart() {
        super.onStart();

        String[] topics = { "wsus_update_approved", "wsus_command_declined" };

        // Registers for both topics each time the screen starts; onDetach removes the listener.
        PcMonitorApp.addListener(this.commandListener, topics);
    }

    @Override
    protected final void onRestoreState(Bundle outState) {
        // Writes skipFirstWsCall into the bundle under the key that setupContext reads from
        // savedInstanceState.
        outState.putBoolean("skip_first_ws_call", this.skipFirstWsCall);
    }

    @Override
    public final Integer getRefreshInterval() {
        // Gives the base class 15, half the value the sync screen returns.
        return 15;
    }

    @Override
    public final String getSubtitle(Serializable serializable) {
        WSUSUpdateDetails result = (WSUSUpdateDetails) serializable;

        if (result == null || result.isError()) {
            // Before details load or after an error, the subtitle uses the classification and
            // approval of the update from the arguments.
            return buildClassificationText(this.update.getClassification(), this.update.getApproval());
        }

        return buildClassificationText(result.getClassification(), result.getApproval());
    }

    @Override
    public final String buildFooterText(Serializable serializable) {
        WSUSUpdateDetails result = (WSUSUpdateDetails) serializable;
        final Context context = getContext();

        String line1 = null;

        // The footer is the loading text, the error text, or the KB article string of the details,
        // which may be null.
        if (result == null) {
            line1 = ResourceUtils.getString(context, R.string.loading);
        } else if (result.isError()) {
            line1 = ResourceUtils.getString(context, R.string.error);
        } else {
            line1 = result.getkBArticles();
        }

        return line1;
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.wsus_update_details_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final String getCacheSuffix() {
        // Per-update key: an id of "42", for example, gives "wsusupdate-42", so stored details of
        // different updates do not mix.
        return "wsusupdate-" + this.update.getId();
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        // A pending local edit skips the service once and returns the cached details; if nothing
        // is cached, it falls through to a fetch.
        if (this.skipFirstWsCall) {
            this.skipFirstWsCall = false;

            if (peekResult() != null) {
                return (WSUSUpdateDetails) peekResult();
            }
        }

        WSUSUpdateDetails details = client.getWsusUpdateDetails(PcMonitorApp.getComputer().Identifier, this.update.getId());

        // Checked again after the fetch because a topic may set the flag while the request runs;
        // the edited cached details then win over the freshly fetched ones.
        if (this.skipFirstWsCall) {
            this.skipFirstWsCall = false;

            if (peekResult() != null) {
                return (WSUSUpdateDetails) peekResult();
            }
        }

        return details;
    }

    /**
     * Sends a decline command for one update. On success it stores the update id and notifies
     * "wsus_command_declined" so the matching open screen can update itself.
     */
    static final class DeclineUpdateTask extends AsyncTask<Void, Void, Boolean> {

        private String updateId;
        private Context appContext;
        private String identifier;

        DeclineUpdateTask(Context appContext, String computerIdentifier, String updateId) {
            // Keeps the application context rather than the caller's, so the running task holds no
            // screen context.
            this.appContext = appContext.getApplicationContext();
            this.updateId = updateId;
            this.identifier = computerIdentifier;
        }

        @Override
        protected final Boolean doInBackground(Void[] voids) {
            // Builds its own client from the application context; a null result is treated as
            // failure in onPostExecute.
            return new ComputerMonitorClient(this.appContext).declineWsusUpdate(this.identifier, this.updateId);
        }

        @Override
        protected final void onPostExecute(Boolean result) {
            // Boolean.TRUE.equals makes a null result count as failure.
            final boolean success = Boolean.TRUE.equals(result);

            // A toast reports the outcome either way, built from the raw result.
            ToastUtils.show(this.appContext, MessageBuilder.getCommandResultMessage(this.appContext, result, R.string.command_decline_update));

            if (success) {
                // The id is stored before the topic is notified because the listener reads it
                // while handling the notification.
                PcMonitorApp.putAttribute("wsus_declined_update_id", this.updateId);
                PcMonitorApp.notifyTopic("wsus_command_declined");
            }
        }
    }
}
