/*
 * Shows a generated report run as a list row. The title is the scheduled report's name, and the
 * icon and status text reflect whether the run is still going, finished or failed. The summary
 * lists the generation time, an optional description and the status. The stable id is the report's
 * own id.
 */
package app.adhoc;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.genreport.GeneratedReport;

import app.text.StringUtils;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

public final class GeneratedReportItem extends BaseListItem<GeneratedReport>
{
    @Override
    public final boolean isEnabled()
    {
        return true;
    }

    @Override
    public final String getTitle(final Resources res)
    {
        return this.data.getScheduledReportName();
    }

    @Override
    public final int getIconResId()
    {
        // A run that is not done gets the play icon; a done run with an error gets the times icon;
        // a done run without an error gets the check icon.
        return this.data.isDone() ? (this.data.isError() ? R.drawable.times_circle : R.drawable.check_circle) : R.drawable.play_circle;
    }

    @Override
    public final String getSummary(final Resources res)
    {
        final StringBuilder builder = new StringBuilder();
        builder.append(ResourceUtils.getFormattedStringResource(res, R.string.generated_cln, FormatUtils.formatDateTime(this.data.getDate(), false)));
        // No separator is added before the description; only the status part is preceded by a
        // newline.
        if (!StringUtils.isEmpty(this.data.getScheduledReportDescription()))
        {
            builder.append(ResourceUtils.getFormattedStringResource(res, R.string.description_cln, this.data.getScheduledReportDescription()));
        }
        // Not done reads as running, whatever the error flag says, matching the icon choice above.
        final String status = this.data.isDone() ? res.getString(this.data.isError() ? R.string.failed : R.string.ready) : res.getString(R.string.Runningcap);
        builder.append("\n").append(ResourceUtils.getFormattedStringResource(res, R.string.status_cln, status));
        final String details = builder.toString();
        return details;
    }

    @Override
    public final long getStableId()
    {
        return this.data.getId();
    }

    public GeneratedReportItem(final Object item)
    {
        super(item);
    }
}
