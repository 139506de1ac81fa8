/*
 * Lists the printers of the current computer and opens a detail screen for the one the user taps.
 * loadInBackground fetches the available printers, and buildItems shows a loading row until then,
 * or one row per printer followed by a count footer. onItemAdded passes the tapped printer's name,
 * status and identifier in a Bundle to PrinterDetailFragment, which needs those arguments.
 */
package app.printer;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.ListHelper;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.printer.AvailablePrinters;
import com.prilatix.data.types.printer.Printer;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.loaders.ListController;
import app.printers.PrinterItem;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

public final class PrinterListFragment extends ListController {
    @Override
    protected final ArrayList buildItems(Serializable pageResult) {
        AvailablePrinters printers = (AvailablePrinters) pageResult;
        Context context = getContext();
        ArrayList items = new ArrayList<>();
        // A null result means loading has not finished, so only a loading row is shown.
        if (printers == null) {
            items.add(new FooterItem(context.getString(R.string.loading_printers)));
        } else {
            ArrayList printerList = printers.printers;
            int size = printerList.size();

            for (int i = 0; i < size; ++i) {
                Printer printer = (Printer) printerList.get(i);
                items.add(new PrinterItem(printer));
            }

            // The count comes from the same list that was iterated, so the footer always matches
            // the number of printer rows.
            String footerLabel = ResourceUtils.getQuantityString2(context, R.plurals.printers_found, printers.printers.size());
            ListHelper.addCountFooter(footerLabel, items);
        }

        return items;
    }

    @Override
    public final void onItemAdded(ListItem optionLabel) {
        if (optionLabel instanceof PrinterItem) {
            Printer printer = ((PrinterItem) optionLabel).getItem();
            Bundle bundle = new Bundle();
            // These keys must match the ones PrinterDetailFragment.setupContext reads; name and
            // status are shown there until its own details load.
            bundle.putString("printerName", printer.Name);
            bundle.putString("printerStatus", printer.StatusText);
            bundle.putString("printerIdentifier", printer.Identifier);
            openScreen(bundle, PrinterDetailFragment.class);
        }

    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.printers_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        return client.getPrinters(PcMonitorApp.getComputer().Identifier);
    }
}
