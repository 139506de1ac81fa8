/*
 * Wraps one SCOM task result as an always-enabled row, with its scheduled time formatted as the
 * title and the status enum as the summary.
 */
package app.items;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.scom.SCOMMonitoredObjectTaskResult;

import app.adhoc.BaseListItem;
import app.util3.FormatUtils;

/**
 * Row for one result of a SCOM task: when it was scheduled and its status.
 */
public final class ScomResultListItem extends BaseListItem<SCOMMonitoredObjectTaskResult> {

    public ScomResultListItem(final SCOMMonitoredObjectTaskResult result) {
        super(result);
    }

    public final SCOMMonitoredObjectTaskResult getResult() {
        return data;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        return FormatUtils.formatDateTime(data.getTimeScheduled(), false);
    }

    @Override
    public final String getSummary(final Resources res) {
        // A null status gives a null summary. Otherwise the constant's name is shown exactly as
        // declared in the enum, not as a localised text.
        return data.getStatus() == null ? null : data.getStatus().name();
    }

    @Override
    public final int getIconResId() {
        return R.drawable.play_circle;
    }
}
