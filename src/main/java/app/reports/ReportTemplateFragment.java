/*
 * Shows the scheduled reports created from one report template, with a refresh interval of 10. The
 * template comes from the arguments. loadInBackground asks the server for the template's scheduled
 * reports by its id, and buildItems turns the result into a header with rows, or into a
 * placeholder. Rows open ScheduledReportFragment for the chosen report.
 */
package app.reports;

import android.os.Bundle;

import com.prilatix.R;
import com.prilatix.data.types.report.ReportTemplate;
import com.prilatix.data.types.scheduled.ScheduledReport;
import com.prilatix.data.types.scheduled.ScheduledReports;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.scheduledtasks.ScheduledReportFragment;
import app.util3.DeviceUtils;

import java.io.Serializable;
import java.util.ArrayList;

import ui.scheduled.ScheduledReportRow;

public final class ReportTemplateFragment extends DetailsListController {
    private ReportTemplate template;

    @Override
    public final void setupContext(Bundle savedState, Bundle arguments) {
        // The base class receives the arguments before they are checked here.
        super.setupContext(savedState, arguments);
        if (arguments == null) {
            throw new RuntimeException("arguments are mandatory");
        }
        // The template supplies the id to fetch, and the subtitle and footer text, independent of
        // the loaded data.
        this.template = ((ReportTemplate) arguments.getSerializable("template"));
        DeviceUtils.isDarkTheme(fragment.getContext());
    }

    @Override
    protected final ArrayList buildItems(Serializable data) {
        ScheduledReports reports = (ScheduledReports) data;
        ArrayList items = new ArrayList<>();
        // There are three outcomes. Null data gives only a loading footer. A null or empty list
        // gives the header plus a no-reports notice. Otherwise the list is the header plus one row
        // per scheduled report.
        if (reports != null) {
            items.add(new ListHeaderItem(getString2(R.string.reports)));
            if (reports.getReports() != null && reports.getReports().size() > 0) {
                for (ScheduledReport report : reports.getReports()) {
                    items.add(new ScheduledReportRow(report));
                }
                return items;
            }
            items.add(new WrapperItem(getString2(R.string.NoReportsFound), null, 0));
            return items;
        }
        items.add(new FooterItem(getString2(R.string.loading_details)));
        return items;
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        // The result depends only on the template id, so every refresh repeats the same request.
        return client.getScheduledReportsForTemplate(this.template.getId());
    }

    @Override
    public final int getIconResource(Serializable data) {
        return R.drawable.file_chart_line;
    }

    @Override
    public final Integer getRefreshInterval() {
        return Integer.valueOf(10);
    }

    @Override
    public final void onItemAdded(ListItem listItem) {
        if (listItem instanceof ScheduledReportRow) {
            Bundle arguments = new Bundle();
            // Passes the row's data under the "scheduledReport" key.
            arguments.putSerializable("scheduledReport", ((ScheduledReportRow) listItem).getData());
            openScreen(arguments, ScheduledReportFragment.class);
        }
    }

    @Override
    public final String getSubtitle(Serializable data) {
        return this.template.getDescription();
    }

    @Override
    public final String buildFooterText(Serializable data) {
        return this.template.getName();
    }

    @Override
    public final String getTitle2() {
        return getString2(R.string.Template);
    }
}
