/*
 * Shows the sub-groups of one report item as headers and rows, built from the item passed in
 * arguments rather than from loaded data. Selecting a nested row opens another instance of this
 * screen with that row's item, so the user drills down one level at a time.
 */
package app.reports;

import android.os.Bundle;

import com.prilatix.R;
import com.prilatix.data.types.report.ReportGroup;
import com.prilatix.data.types.report.ReportItem;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.DeviceUtils;

import java.io.Serializable;
import java.util.ArrayList;

import ui.report.ReportItemRow;

public final class ReportItemFragment extends DetailsListController {
    private ReportItem item;

    @Override
    public final void setupContext(Bundle savedState, Bundle arguments) {
        if (arguments == null) {
            throw new RuntimeException("arguments are null");
        }
        // Reads the same "report" key that ReportDetailsFragment and this class write when they
        // open a row.
        this.item = ((ReportItem) arguments.getSerializable("report"));
        DeviceUtils.isDarkTheme(fragment.getContext());
    }

    @Override
    protected final ArrayList buildItems(Serializable data) {
        ArrayList items = new ArrayList<>();
        // The data argument is ignored; each sub-group gives a header followed by one row per
        // item.
        for (ReportGroup group : this.item.getSubGroups()) {
            items.add(new ListHeaderItem(group.getTitle()));
            for (ReportItem subItem : group.getItems()) {
                items.add(new ReportItemRow(subItem));
            }
        }
        return items;
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        // No server call is made, and buildItems does not use the returned value.
        return "";
    }

    @Override
    public final int getIconResource(Serializable data) {
        return R.drawable.file_chart_line;
    }

    @Override
    public final Integer getRefreshInterval() {
        return null;
    }

    @Override
    public final void onItemAdded(ListItem listItem) {
        if (listItem instanceof ReportItemRow) {
            Bundle arguments = new Bundle();
            arguments.putSerializable("report", ((ReportItemRow) listItem).getItem());
            openScreen(arguments, ReportItemFragment.class);
        }
    }

    @Override
    protected final String getCacheSuffix() {
        // The cache suffix is taken from the item's toString.
        return this.item.toString();
    }

    @Override
    public final String getSubtitle(Serializable data) {
        return this.item.getSubTitle();
    }

    @Override
    public final String buildFooterText(Serializable data) {
        // Title and subtitle both come from the argument item, so they stay fixed whatever the
        // loader returns.
        return this.item.getTitle();
    }

    @Override
    public final String getTitle2() {
        return getString2(R.string.ReportItem);
    }
}
