/*
 * Presents a PrinterJob as a list row titled with its document name. The summary has three parts:
 * owner, status and pages printed as current of total. The row is enabled only when the job allows
 * at least one of delete, pause or resume.
 */
package app.printers;

import android.content.res.Resources;

import app.adhoc.BaseListItem;
import app.util3.ResourceUtils;

import com.prilatix.R;
import com.prilatix.data.types.printer.PrinterJob;

import app.text.ItemTextBuilder;

public final class PrinterJobItem extends BaseListItem<PrinterJob> {

    public PrinterJobItem(Object data) {
    	super(data);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.file_word;
    }

    @Override
    public final String getSummary(Resources r) {
        String owner = r.getString(R.string.na);
        // A null owner falls back to the "na" string, so the owner line always has text.
        if (data.Owner != null) {
            owner = data.Owner;
        }

        // PagesPrinted and TotalPages are formatted together by current_of_total, then placed
        // under the pages label as the last part of the summary.
        String pages = ResourceUtils.getFormattedStringResource(r, R.string.current_of_total, new Object[] {
            data.PagesPrinted, data.TotalPages
        });
        StringBuilder builder = new StringBuilder();
        // The owner and status parts are appended with "\n" passed as the separator, while the
        // pages part is appended directly at the end.
        ItemTextBuilder.append(r, R.string.owner_cln, new Object[] {
            owner
        }, builder, "\n");
        ItemTextBuilder.append(r, R.string.status_cln, new Object[] {
            data.JobStatusText
        }, builder, "\n");
        builder.append(ResourceUtils.getFormattedStringResource(r, R.string.page_printed_cln, pages));
        return builder.toString();
    }

    @Override
    public final String getTitle(Resources r) {
        return data.Document;
    }

    @Override
    public final boolean isEnabled() {
        return data.CanDelete || data.CanPause || data.CanResume;
    }
}
