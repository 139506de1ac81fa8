package app.detail;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.counter.Counter;
import com.prilatix.data.types.counter.PerformanceCounterCategoryResult;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.CounterItem;
import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

/**
 * Lists the performance counters of the current computer and their values, one section per
 * counter category.
 */
public final class PerformanceCountersFragment extends ListController {
    @Override
    protected ArrayList buildItems(Serializable data) {
        ArrayList<PerformanceCounterCategoryResult> categories = (ArrayList<PerformanceCounterCategoryResult>) data;
        ArrayList<ListItem> items = new ArrayList<ListItem>();
        if (categories == null) {
            items.add(new FooterItem(ResourceUtils.getString(getContext(), R.string.loading)));
            return items;
        }
        for (PerformanceCounterCategoryResult category : categories) {
            items.add(new ListHeaderItem(category.Name));
            // Counters stays null when the category holds no counter list.
            if (category.Counters != null) {
                for (Counter counter : category.Counters) {
                    items.add(new CounterItem(counter));
                }
            }
        }
        return items;
    }

    @Override
    public String getTitle2() {
        return ResourceUtils.getString(getContext(), R.string.feature_perfcount);
    }

    @Override
    protected Serializable loadInBackground(ComputerMonitorClient client) {
        return client.getPerformanceCounters(PcMonitorApp.getComputer().Identifier);
    }
}
