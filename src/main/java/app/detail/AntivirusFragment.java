package app.detail;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.KeyValuePair;
import com.prilatix.data.types.antivirus.AntivirusOverview;
import com.prilatix.data.types.antivirus.AntivirusStatus;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.text.StringUtils;
import app.util3.ResourceUtils;

/**
 * Shows the antivirus status of the current computer: the product's name and its overview values,
 * or the error that the server reports.
 */
public final class AntivirusFragment extends ListController {
    @Override
    protected ArrayList buildItems(Serializable data) {
        AntivirusStatus status = (AntivirusStatus) data;
        ArrayList<ListItem> items = new ArrayList<ListItem>();
        if (status == null) {
            items.add(new FooterItem(ResourceUtils.getString(getContext(), R.string.loading)));
            return items;
        }
        if (status.isError()) {
            items.add(new FooterItem(StringUtils.isEmpty(status.getErrorMessage())
                    ? ResourceUtils.getString(getContext(), R.string.UnknownError) : status.getErrorMessage()));
            return items;
        }
        AntivirusOverview overview = status.getOverview();
        if (overview != null) {
            items.add(new ListHeaderItem(overview.getName()));
            if (overview.getList() != null) {
                // as the other value rows show it: the value as the title, its name below
                for (KeyValuePair pair : overview.getList().getItems()) {
                    items.add(new WrapperItem(pair.getValue(), pair.getKey()));
                }
            }
        }
        return items;
    }

    @Override
    public String getTitle2() {
        return ResourceUtils.getString(getContext(), R.string.feature_antivirus);
    }

    @Override
    protected Serializable loadInBackground(ComputerMonitorClient client) {
        return client.getAntivirusStatus(PcMonitorApp.getComputer().Identifier);
    }
}
