/*
 * Adapts one ScheduledReport to the BaseListItem row contract: the row is always enabled, has no
 * summary line and uses a fixed calendar icon, and its stable id is the report's id.
 */
package ui.scheduled;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.scheduled.ScheduledReport;

import app.adhoc.BaseListItem;

/**
 * Row for one scheduled report of a template, with its name as title.
 */
public final class ScheduledReportRow extends BaseListItem<ScheduledReport> {

    public ScheduledReportRow(final ScheduledReport report) {
        super(report);
    }

    public final ScheduledReport getData() {
        return data;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        return data.getName();
    }

    @Override
    public final String getSummary(final Resources res) {
        return null;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.calendar_day;
    }

    @Override
    public final long getStableId() {
        // The id comes from the report rather than from the row's position, so it stays with the
        // report when the list order changes.
        return data.getId();
    }
}
