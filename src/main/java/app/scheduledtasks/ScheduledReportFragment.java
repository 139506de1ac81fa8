/*
 * Shows a scheduled report from the fragment arguments as a details list without any server call.
 * loadInBackground returns the stored report, and buildItems turns it into a header and one row.
 * setupContext must run first, because the item and footer methods read the report it stores.
 */
package app.scheduledtasks;

import android.os.Bundle;

import com.prilatix.R;
import com.prilatix.data.types.scheduled.ScheduledReport;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.ListHeaderItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;

/**
 * One scheduled report of a template, passed under the "scheduledReport" argument. The client
 * has no call for a scheduled report's details, so the screen shows what the list gave.
 */
public final class ScheduledReportFragment extends DetailsListController {
    private ScheduledReport report;

    @Override
    public final void setupContext(Bundle savedState, Bundle arguments) {
        super.setupContext(savedState, arguments);
        // Missing arguments fail at once instead of leaving the report unset.
        if (arguments == null) {
            throw new RuntimeException("arguments are mandatory");
        }
        this.report = (ScheduledReport) arguments.getSerializable("scheduledReport");
    }

    @Override
    protected final ArrayList buildItems(Serializable data) {
        ArrayList items = new ArrayList<>();
        items.add(new ListHeaderItem(getString2(R.string.details)));
        // The only detail row pairs the report's name with the Scheduled label.
        items.add(new WrapperItem(report.getName(), getString2(R.string.Scheduled), 0));
        return items;
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        // The client goes unused, and the report from the arguments is the loaded data.
        return report;
    }

    @Override
    public final int getIconResource(Serializable data) {
        return R.drawable.calendar_day;
    }

    @Override
    public final String getSubtitle(Serializable data) {
        return null;
    }

    @Override
    public final String buildFooterText(Serializable data) {
        return report.getName();
    }

    @Override
    public final Integer getRefreshInterval() {
        // No interval is given, because a reload would return the same report.
        return null;
    }

    @Override
    public final String getTitle2() {
        return getString2(R.string.Scheduled);
    }
}
