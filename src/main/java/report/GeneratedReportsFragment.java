/*
 * Lists the recently generated reports and opens a report's own screen when its row is chosen.
 * loadInBackground fetches the list, buildItems makes one row per report, and onItemAdded passes
 * the chosen report to GeneratedReportFragment under the "generatedReport" key.
 */
package report;

import android.os.Bundle;

import com.prilatix.R;
import com.prilatix.data.types.genreport.GeneratedReport;
import com.prilatix.data.types.genreport.GeneratedReports;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.GeneratedReportItem;
import app.adhoc.ListItem;

import org.ksoap2.SoapFault;

import app.remote.ComputerMonitorClient;

import app.loaders.ListController;

public final class GeneratedReportsFragment extends ListController {

    @Override
    protected final ArrayList buildItems(Serializable result) {

        GeneratedReports reports = (GeneratedReports) result;
        ArrayList<ListItem> items = new ArrayList<ListItem>();

        // A null result shows a loading footer, and a missing or empty list shows the no-reports
        // footer instead.
        if (reports == null) {
            items.add(new FooterItem(getString2(R.string.loading_recent_generated_reports)));
        } else {
            ArrayList<GeneratedReport> list = reports.getReports();
            if (list != null && list.size() > 0) {
                for (GeneratedReport report : list) {
                    items.add(new GeneratedReportItem(report));
                }
            } else {
                items.add(new FooterItem(getString2(R.string.NoReports)));
            }
        }

        return items;
    }

    @Override
    public final void onItemAdded(ListItem item) {

        if (item instanceof GeneratedReportItem) {

            GeneratedReport report = ((GeneratedReportItem) item).getItem();

            Bundle b = new Bundle();
            b.putSerializable("generatedReport", report);
            openScreen(b, GeneratedReportFragment.class);
        }
    }

    @Override
    public final Integer getRefreshInterval() {
        // Interval value handed to ListController for reloading this list.
        return 10;
    }

    @Override
    public final String getTitle2() {
        return getString2(R.string.RecentlyGeneratedReports);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {

        GeneratedReports reports = client.getRecentGeneratedReports();
        if (reports == null) {

            // A SOAP fault here means the server does not support this call.

            Exception exception = client.getLastException();
            // Only a SoapFault is replaced by the readable message, and other exceptions stay as
            // they were. The null result is returned either way.
            if (exception instanceof SoapFault) {
                client.setLastException(new Exception(getString2(R.string.ServerDoesntSupportAdvancedReorting)));
            }
        }

        return reports;
    }
}
