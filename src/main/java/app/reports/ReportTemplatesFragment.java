/*
 * Lists the report templates available on the server with a count footer, and opens
 * ReportTemplateFragment for a chosen template. loadInBackground fetches the templates, and when
 * the fetch fails with a SOAP fault it swaps the stored error for a readable message. buildItems
 * renders either a loading footer or the template rows.
 */
package app.reports;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.R;
import com.prilatix.data.types.report.ReportTemplate;
import com.prilatix.data.types.report.ReportTemplates;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.DeviceUtils;
import app.util3.ResourceUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.ksoap2.SoapFault;

import ui.report.ReportTemplateRow;

public final class ReportTemplatesFragment extends ListController {
    @Override
    protected final ArrayList buildItems(Serializable data) {
        ReportTemplates templates = (ReportTemplates) data;
        Context context = getContext();
        ArrayList items = new ArrayList<>();
        // Null data means nothing has loaded yet, so only the loading footer is shown.
        if (templates == null) {
            items.add(new FooterItem(getString2(R.string.Loading_report_templates)));
            return items;
        }
        DeviceUtils.isDarkTheme(context);
        for (ReportTemplate template : templates.getTemplates()) {
            items.add(new ReportTemplateRow(template));
        }
        // The plural form follows the template count, so three templates select the plural
        // resource's form for 3.
        android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString(context, R.plurals.reports_template_found,
                templates.getTemplates().size()), items);
        return items;
    }

    @Override
    public final void onItemAdded(ListItem listItem) {
        if (listItem instanceof ReportTemplateRow) {
            ReportTemplate template = ((ReportTemplateRow) listItem).getItem();
            Bundle arguments = new Bundle();
            // Stored under "template", the key that ReportTemplateFragment reads in setupContext.
            arguments.putSerializable("template", template);
            openScreen(arguments, ReportTemplateFragment.class);
        }
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        ReportTemplates templates = client.fetchAvailableReportTemplates();
        // A SOAP fault here means the server has no advanced reporting
        if (templates == null && client.getLastException() instanceof SoapFault) {
            client.setLastException(new Exception(ResourceUtils.getString(getContext(), R.string.ServerDoesntSupportAdvancedReorting)));
        }
        return templates;
    }

    @Override
    public final Integer getRefreshInterval() {
        return null;
    }

    @Override
    public final String getTitle2() {
        return getString2(R.string.ReportTemplates);
    }
}
