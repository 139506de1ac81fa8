/*
 * Shows one SCOM alert passed in the arguments and lets the user share it as text or mark it
 * closed. The alert comes from the alert argument in setupContext, not from loading:
 * loadInBackground returns an empty string, so every view method reads the alert field and ignores
 * its snapshot. The mark-as-closed row appears only for computers that are not read-only, and
 * tapping it raises a confirmation through showMessage. onConfigured stores the alert id as the
 * app session id for SCOMAlertsFragment to drop on resume, starts CloseAlertTask and goes back;
 * the task calls the client and reports the outcome in a toast.
 */
package app.scom;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.DeviceUtils;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.scom.SCOMAlert;
import com.prilatix.data.types.scom.SCOMAlertSeverity;

import java.io.Serializable;
import java.util.ArrayList;

import app.messages.MessageBuilder;

public final class ScomAlertDetailsFragment extends DetailsListController {
    /**
     * Set only in setupContext. It stays null if the bundle holds no alert, and the view methods
     * check for that.
     */
    private SCOMAlert alert;

    /**
     * Maps a severity to its localized label. A null severity gives null, and any value other than
     * the four listed gets the unknown text.
     */
    private String getSeverityLabel(SCOMAlertSeverity severity) {
        String severityStr = null;
        if (severity != null) {
            Context context = getContext();
            switch (severity) {
                case Error:
                    severityStr = ResourceUtils.getString(context, R.string.error);
                    break;
                case Information:
                    severityStr = ResourceUtils.getString(context, R.string.Information);
                    break;
                case MatchMonitorHealth:
                    severityStr = ResourceUtils.getString(context, R.string.MatchMonitorHealth);
                    break;
                case Warning:
                    severityStr = ResourceUtils.getString(context, R.string.warning);
                    break;
                default:
                    severityStr = ResourceUtils.getString(context, R.string.unknown);
                    break;
            }
        }
        return severityStr;
    }

    @Override
    public final void onConfigured(int position) {
        // Remember the closed alert so the alert list can drop it on return
        PcMonitorApp.setSessionId(alert.getId());
        // The close request runs in the background, and goBack follows at once without waiting for
        // its result, which arrives later as a toast.
        TaskExecutor.execute(new CloseAlertTask(getContext(), PcMonitorApp.getComputer().Identifier, this.alert.getId()), new Void[0]);
        this.goBack();
    }

    @Override
    public final void setupContext(Bundle savedInstanceState, Bundle argz) {
        super.setupContext(savedInstanceState, argz);
        // A missing bundle is rejected outright, but a bundle without an alert still leaves alert
        // null.
        if (argz == null)
            throw new RuntimeException("arguments are mandatory");
        this.alert = (SCOMAlert) argz.getSerializable("alert");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Builds a plain-text summary: name, optional source, severity, repeat count and trigger
        // date, separated by commas, then the description on its own line (its label begins the
        // line). The alert name also goes into the subject.
        if (item.getItemId() == R.id.Email) {
            Context context = this.getContext();
            StringBuilder sb = new StringBuilder();
            sb.append(ResourceUtils.getFormattedString(context, R.string.alert_cln, this.alert.getName()));
            sb.append(ResourceUtils.getCommaSeparator(context));
            // The source part and its separator are skipped when there is no source, leaving four
            // comma-separated parts instead of five.
            if (this.alert.getSource() != null)
                sb.append(ResourceUtils.getFormattedString(context, R.string.source_cln, this.alert.getSource())).append(ResourceUtils.getCommaSeparator(context));
            sb.append(ResourceUtils.getFormattedString(context, R.string.severity_cln, this.getSeverityLabel(this.alert.getSeverity())));
            sb.append(ResourceUtils.getCommaSeparator(context));
            sb.append(ResourceUtils.getFormattedString(context, R.string.repeat_count_cln, new Object[]{this.alert.getRepeatCount()}));
            sb.append(ResourceUtils.getCommaSeparator(context));
            sb.append(ResourceUtils.getFormattedString(context, R.string.trigger_date_cln, FormatUtils.formatDateTime(this.alert.getCreateTime(), false)));
            sb.append(ResourceUtils.getFormattedString(context, R.string.description_cln, this.alert.getDescription()));
            DeviceUtils.shareText(this.fragment.getActivity(), ResourceUtils.getFormattedString(context, R.string.scom_alert_cln, this.alert.getName()), sb.toString());
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final void onPause() {
        // Selects the alert details menu resource, whose Email item onPrepareOptionsMenu and
        // onOptionsItemSelected look up.
        this.menuResId = R.menu.scom_alert_details;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem nav = menu.findItem(R.id.Email);
        if (nav != null) {
            // Sharing stays disabled until an alert is present.
            nav.setEnabled(this.alert != null);
        }
    }

    @Override
    protected final ArrayList buildItems(Serializable snapshot) {
        // The snapshot is the empty string from loadInBackground and is not used.
        String s = (String) snapshot;
        Context context = getContext();
        ArrayList items = new ArrayList();
        // Without an alert the list is empty.
        if (this.alert != null) {

            items.add(new ListHeaderItem(getString2(R.string.details)));

            items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(this.alert.getName()), ResourceUtils.getString(context, R.string.name), false));

            items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(this.getSeverityLabel(this.alert.getSeverity())), ResourceUtils.getString(context, R.string.Severity), false));

            items.add(new WrapperItem(-1, -1, Integer.valueOf(this.alert.getRepeatCount()).toString(), ResourceUtils.getString(context, R.string.RepeastCount), false));

            items.add(new WrapperItem(-1, -1, FormatUtils.formatDateTime(this.alert.getCreateTime(), false), ResourceUtils.getString(context, R.string.TriggerDate), false));

            items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(this.alert.getDescription()), this.getString2(R.string.description), false));

            // Read-only computers get no tasks section, so the close row and its confirmation
            // cannot be reached from this screen.
            if (!PcMonitorApp.getComputer().isReadOnly) {
                items.add(new ListHeaderItem(this.getString2(R.string.tasks)));
                items.add(new WrapperItem(R.drawable.bell_slash, R.drawable.bell_slash, ResourceUtils.getString(context, R.string.MarkAsClosed), ResourceUtils.getString(context, R.string.MarktheAlertAsClosed), true));
            }
        }

        return items;
    }

    @Override
    public final void onItemAdded(ListItem item) {
        if (item instanceof WrapperItem) {
            Context context = getContext();
            int id = ((WrapperItem) item).getIconResId();
            // Only the close row carries the bell_slash icon; the detail rows use -1 and are
            // ignored.
            if (id == R.drawable.bell_slash)
                this.showMessage(ResourceUtils.getString(context, R.string.AreYouSureYouWantToCloseAlert), ResourceUtils.getString(context, R.string.close));
        }
    }

    @Override
    public final int getIconResource(Serializable snapshot) {
        String s = (String) snapshot;
        int icon;
        // Warning alerts get the intermediate bell; every other severity, a null severity or a
        // missing alert gets the negative bell.
        if (this.alert != null && this.alert.getSeverity() == SCOMAlertSeverity.Warning)
            icon = R.drawable.bell_intermediate;
        else
            icon = R.drawable.bell_negative;
        return icon;
    }

    @Override
    public final String getSubtitle(Serializable snapshot) {
        String s = (String) snapshot;
        String t;

        // The subtitle is empty when the alert or its source is missing.
        if (this.alert != null && this.alert.getSource() != null)
            t = this.alert.getSource();
        else
            t = "";
        return t;
    }

    @Override
    public final Integer getRefreshInterval() {
        return null;
    }

    @Override
    public final String buildFooterText(Serializable snapshot) {
        String s = (String) snapshot;
        String t;
        // Falls back to an unknown-alert text when there is no alert or it has no name.
        if (this.alert != null && this.alert.getName() != null)
            t = this.alert.getName();
        else
            t = ResourceUtils.getString(getContext(), R.string.UnknownAlert);
        return t;
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(this.getContext(), R.string.alert_details_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        // Nothing is fetched, because the alert already came in the arguments.
        return "";
    }

    /**
     * Takes the context, computer identifier and alert id at construction and does not refer back
     * to the fragment, which goes back right after starting it.
     */
    final static class CloseAlertTask
            extends AsyncTask<Void, Void, Boolean> {
        private Context context;
        private String appIdentifier;
        private String alertId;

        public CloseAlertTask(Context context, String appIdentifier, String alertId) {
            super();
            this.context = context;
            this.appIdentifier = appIdentifier;
            this.alertId = alertId;
        }

        @Override
        protected final Boolean doInBackground(Void[] paramVarArgs) {
            // Builds its own client from the stored context and returns the client's close result.
            ComputerMonitorClient client = new ComputerMonitorClient(this.context);
            return client.closeSCOMAlert(this.appIdentifier, this.alertId);
        }

        @Override
        protected final void onPostExecute(Boolean success) {
            // MessageBuilder turns the success flag and the close-alert command name into the
            // toast text shown with the stored context.
            ToastUtils.show(context, MessageBuilder.build(context, success, R.string.command_close_alert));
        }
    }
}
