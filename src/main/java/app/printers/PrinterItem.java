/*
 * Presents a Printer as an always-enabled list row with a print icon, the printer's Name as title
 * and its StatusText as summary.
 */
package app.printers;

import android.content.res.Resources;

import app.adhoc.BaseListItem;

import com.prilatix.R;
import com.prilatix.data.types.printer.Printer;

public final class PrinterItem extends BaseListItem<Printer> {

    public PrinterItem(Object data) {
    	super(data);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.print;
    }

    @Override
    public final String getSummary(Resources r) {
        return data.StatusText;
    }

    @Override
    public final String getTitle(Resources r) {
        return data.Name;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

}
