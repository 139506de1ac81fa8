/*
 * Charts recent response times of one monitored website. setupContext runs the parent setup, then
 * takes the website identifier from the required arguments. loadInBackground fetches that site's
 * history for the current computer, and buildSeries turns it into a single 50-point series for the
 * chart.
 */
package app.website;

import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.url.WebUrlResponseHistory;

import java.io.Serializable;
import java.util.ArrayList;

import app.actions.ValueHistory;
import app.loaders.ChartController;
import app.remote.ComputerMonitorClient;
import app.ui.controllers.ChartFragment;
import app.util3.ResourceUtils;

public final class WebsiteHistory extends ChartController {

    private String identifier;

    @Override
    public final void setupContext(final Bundle savedInstanceState, final Bundle args) {
        super.setupContext(savedInstanceState, args);

        if (args == null) throw new RuntimeException("args are mandatory");
        this.identifier = args.getString("identifier");
    }

    @Override
    public final void onReload(final Bundle args, final boolean userAction) {
        super.onReload(args, userAction);
        ((ChartFragment) view).resetRange();
    }

    @Override
    protected final ArrayList buildSeries(final Serializable data) {
        final WebUrlResponseHistory history = (WebUrlResponseHistory) data;
        // A null history yields an empty series list.
        final ArrayList r = new ArrayList();

        if (history != null) {
            final ValueHistory valueHistory = new ValueHistory();
            // magenta (0xFFFF00FF)
            valueHistory.count = -65281;

            ArrayList<Float> f = new ArrayList<>();
            int toLoad = 50;

            // Pad the front with empty points so the chart always shows 50 entries
            if (history.getLastResponseTime().size() < toLoad) {
                // For 30 recorded times this loop adds 20 nulls, and the next loop adds all 30
                // values, giving 50. For 80 times no padding is added and only the first 50 are
                // used.
                for (int x = 0; x < toLoad - history.getLastResponseTime().size(); x++) {
                    f.add(null);
                }
            }

            if (toLoad > history.getLastResponseTime().size()) {
                toLoad = history.getLastResponseTime().size();
            }

            for (int x = 0; x < toLoad; x++) {
                // A null or negative response time becomes a null point rather than a value.
                final Float ff = history.getLastResponseTime().get(x) == null || history.getLastResponseTime().get(x) < 0 ? null : history.getLastResponseTime().get(x).floatValue();

                f.add(ff);
            }

            valueHistory.values = f;
            r.add(valueHistory);
        }

        return r;
    }

    @Override
    protected final String buildTitle(final Serializable data) {
        // The chart title is the milliseconds unit label.
        return getString2(R.string.Millisec);
    }

    /**
     * No extra chart setup is done for this data.
     */
    @Override
    protected final void prepareChart(final Serializable data) {
    }

    @Override
    protected final float buildMaxValue(final Serializable data) {
        return -1;
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.website_history_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(final ComputerMonitorClient client) {
        return client.fetchUrlResponseHistory(PcMonitorApp.getComputer().Identifier, identifier);
    }
}
