/*
 * Shows one report fetched from the server as a list of group headers and item rows, and lets the
 * user email it. loadInBackground fetches the report by the id of the report summary passed in
 * arguments, and buildItems flattens the result into list entries. onDataLoaded refreshes the menu
 * so the email item shows only when the loaded report supports PDF. onConfigured prepares a dialog
 * listing group titles, and its result reaches onEvent, which saves the address and starts
 * SendReportTask. Item rows open ReportItemFragment for drill-down.
 */
package app.reports;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.prilatix.R;
import com.prilatix.data.types.report.Report;
import com.prilatix.data.types.report.ReportGroup;
import com.prilatix.data.types.report.ReportItem;
import com.prilatix.data.types.report.ReportItemList;
import com.prilatix.ui.load.DetailsListLoaderData;
import com.prilatix.ui.load.LoaderData;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.loaders.BaseController;
import app.loaders.DetailsListController;
import data.DataLoader;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.DeviceUtils;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

import dialogs.EmailWithListDialogFragment;
import dialogs.ParentAwareDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;

import ui.report.ReportItemRow;

public final class ReportDetailsFragment extends DetailsListController {
    /**
     * Report summary from the arguments; it supplies the id to fetch, and the subtitle and footer
     * text until loaded data arrives.
     */
    private ReportItemList report;

    /**
     * Sends the email request through AsyncTask: the request runs in doInBackground off the UI
     * thread, and the outcome is shown as a toast in onPostExecute on the UI thread. The task
     * holds the context until it finishes.
     */
    static final class SendReportTask extends AsyncTask<Void, Void, Boolean> {
        private Context context;
        private int reportId;
        private String email;
        private String[] recipients;

        public SendReportTask(Context context, int reportId, String email, String[] recipients) {
            this.context = context;
            this.reportId = reportId;
            this.email = email;
            this.recipients = recipients;
        }

        @Override
        protected final Boolean doInBackground(Void... params) {
            // Selected group titles go in the recipients argument, and null means no groups were
            // selected.
            return (new ComputerMonitorClient(this.context)).emailReportForGroups(this.reportId, this.email, this.recipients);
        }

        @Override
        protected final void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // A null result counts as a failure, the same as false.
            if (Boolean.TRUE.equals(result)) {
                Toast.makeText(this.context, R.string.ReportSentSuccessfully, 0).show();
            } else {
                Toast.makeText(this.context, R.string.EmailReportCommandFailed, 0).show();
            }
        }
    }

    @Override
    public final boolean hasMenu() {
        return true;
    }

    @Override
    public final void onConfigured(int position) {
        DataLoader<DetailsListLoaderData, Report> loader = this.loader;
        // Without loaded data there are no group titles to offer, so no dialog is prepared.
        if (loader == null || loader.getResult() == null) {
            return;
        }
        // Titles keep the order of the groups, so groups A and B give {"A", "B"}, and they are
        // stored under the "elements" key for the dialog.
        String[] groupTitles = new String[loader.getResult().getGroups().size()];
        for (int i = 0; i < loader.getResult().getGroups().size(); i++) {
            groupTitles[i] = ((ReportGroup) loader.getResult().getGroups().get(i)).getTitle();
        }
        Bundle arguments = new Bundle();
        arguments.putStringArray("elements", groupTitles);
        EmailWithListDialogFragment dialog = new EmailWithListDialogFragment();
        dialog.setArguments(arguments);
        // Prefills the address that onEvent last saved.
        dialog.setEmail(BaseController.getPreferences().getSendReportEmail());
        applyModel(dialog);
    }

    @Override
    public final void setupContext(Bundle savedState, Bundle arguments) {
        if (arguments == null) {
            throw new RuntimeException("arguments are null");
        }
        // The key must match the one the opener writes. A missing entry leaves the field null, and
        // the later calls on it then throw.
        this.report = ((ReportItemList) arguments.getSerializable("report"));
        DeviceUtils.isDarkTheme(fragment.getContext());
    }

    @Override
    protected final ArrayList buildItems(Serializable data) {
        Report loadedReport = (Report) data;
        ArrayList items = new ArrayList<>();
        // Until a report is loaded, the list is only a loading footer.
        if (loadedReport == null) {
            items.add(new FooterItem(getString2(R.string.loading_report_data)));
            return items;
        }
        // Each group yields a header followed by one row per item, so two groups of three items
        // give eight entries.
        for (ReportGroup group : loadedReport.getGroups()) {
            items.add(new ListHeaderItem(group.getTitle()));
            for (ReportItem item : group.getItems()) {
                items.add(new ReportItemRow(item));
            }
        }
        // The timestamp footer is added only when the loaded report has a last-update time.
        if (loadedReport.getLastUpdate() != null) {
            items.add(new FooterItem(ResourceUtils.getFormattedString(getContext(), R.string.last_updated,
                    FormatUtils.formatDateTimeMinutes(loadedReport.getLastUpdate()))));
        }
        return items;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.report, menu);
    }

    @Override
    public final void onEvent(ParentAwareDialogFragment dialog) {
        if (dialog instanceof EmailWithListDialogFragment) {
            EmailWithListDialogFragment emailDialog = (EmailWithListDialogFragment) dialog;
            String email = emailDialog.getEmail();
            // A null address means nothing is saved or sent.
            if (email != null) {
                BaseController.getPreferences().setSendReportEmail(email);
                String[] selectedGroups;
                // An empty selection is passed on as null rather than as an empty array.
                if (emailDialog.getSelected().size() > 0) {
                    selectedGroups = new String[emailDialog.getSelected().size()];
                    emailDialog.getSelected().toArray(selectedGroups);
                } else {
                    selectedGroups = null;
                }
                TaskExecutor.execute(new SendReportTask(getContext(), (int) this.report.getId(), email, selectedGroups), new Void[0]);
            }
        }
    }

    @Override
    protected final void onDataLoaded(LoaderData loaderData, boolean fromCache) {
        super.onDataLoaded((DetailsListLoaderData) loaderData, false);
        // Makes the menu be prepared again, so onPrepareOptionsMenu can re-check the email item
        // against the newly loaded report.
        invalidateMenu();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.email) {
            return false;
        }
        setTitleRes(0);
        return true;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem emailItem = menu.findItem(R.id.email);
        if (emailItem != null) {
            DataLoader<DetailsListLoaderData, Report> loader = this.loader;
            // The item stays hidden until a report is loaded, and it is shown only when that
            // report supports PDF.
            emailItem.setVisible(loader != null && loader.getResult() != null && loader.getResult().isPdfSupport());
        }
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        // Fetches the full report by the id of the summary from the arguments.
        return client.fetchReport(this.report.getId());
    }

    @Override
    public final int getIconResource(Serializable data) {
        return R.drawable.file_chart_line;
    }

    @Override
    public final Integer getRefreshInterval() {
        return null;
    }

    @Override
    public final void onItemAdded(ListItem listItem) {
        // Only report item rows react here; the item is passed under the same "report" key that
        // ReportItemFragment reads.
        if (listItem instanceof ReportItemRow) {
            Bundle arguments = new Bundle();
            arguments.putSerializable("report", ((ReportItemRow) listItem).getItem());
            openScreen(arguments, ReportItemFragment.class);
        }
    }

    @Override
    public final String getSubtitle(Serializable data) {
        // Falls back to the argument summary's description while no loaded report is present.
        ReportItemList loadedReport = (Report) data;
        if (loadedReport == null) {
            return this.report.getDescription();
        }
        return loadedReport.getDescription();
    }

    @Override
    public final String buildFooterText(Serializable data) {
        // Falls back to the argument summary's name while no loaded report is present.
        ReportItemList loadedReport = (Report) data;
        if (loadedReport == null) {
            return this.report.getName();
        }
        return loadedReport.getName();
    }

    @Override
    public final String getTitle2() {
        return getString2(R.string.Report);
    }
}
