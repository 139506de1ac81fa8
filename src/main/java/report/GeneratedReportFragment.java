/*
 * A details screen for a generated report that is passed in the arguments. setupContext stores the
 * report after the base class has done its own setup. loadInBackground hands back that same
 * report, so no request is made. The list, subtitle and footer all read the stored field instead
 * of the loaded data. The list is a details header followed by a single GeneratedReportItem.
 */
package report;

import android.os.Bundle;

import com.prilatix.R;
import com.prilatix.data.types.genreport.GeneratedReport;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.GeneratedReportItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;

/**
 * One recently generated report, passed under "generatedReport": its name, generation date,
 * description and state. The client has no call for a generated report's content, so the screen
 * shows what the list gave.
 */
public final class GeneratedReportFragment extends DetailsListController {
    private GeneratedReport report;

    @Override
    public final void setupContext(Bundle savedState, Bundle arguments) {
        // The base class takes its own share of the bundles first; the null check only guards this
        // class's read.
        super.setupContext(savedState, arguments);
        if (arguments == null) {
            throw new RuntimeException("arguments are mandatory");
        }
        // getSubtitle and buildFooterText read from this field directly, so the arguments must
        // carry it under "generatedReport".
        this.report = (GeneratedReport) arguments.getSerializable("generatedReport");
    }

    @Override
    protected final ArrayList buildItems(Serializable data) {
        ArrayList<ListItem> items = new ArrayList<>();
        items.add(new ListHeaderItem(getString2(R.string.details)));
        // All the report's fields are shown by this one row; the header only labels the section.
        items.add(new GeneratedReportItem(report));
        return items;
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        // Returning the stored report gives a result straight away, without using the client.
        return report;
    }

    @Override
    public final int getIconResource(Serializable data) {
        return R.drawable.file_chart_line;
    }

    @Override
    public final String getSubtitle(Serializable data) {
        // The subtitle and footer come from the scheduled report that produced this one, its
        // description and its name.
        return report.getScheduledReportDescription();
    }

    @Override
    public final String buildFooterText(Serializable data) {
        return report.getScheduledReportName();
    }

    @Override
    public final Integer getRefreshInterval() {
        return null;
    }

    @Override
    public final String getTitle2() {
        return getString2(R.string.RecentlyGeneratedReports);
    }
}
