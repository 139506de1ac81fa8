/*
 * Chart screen for the current computer's ping history. loadInBackground asks the client for the
 * float samples of PcMonitorApp.getComputer().Identifier, and buildSeries, buildTitle and
 * buildMaxValue each take that same list type. buildSeries turns it into one magenta series of
 * exactly 50 points. buildTitle gives the millisecond label, and buildMaxValue reports the largest
 * raw sample. No state is kept between calls, and the current computer is read again on each load
 * and title request.
 */
package app.ping;

import android.graphics.Color;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import app.actions.ValueHistory;
import app.loaders.ChartController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

public final class PingHistoryChartFragment extends ChartController<ArrayList<Float>> {
    @Override
    protected ArrayList<Float> loadInBackground(ComputerMonitorClient client) {
        return client.getPingHistory(PcMonitorApp.getComputer().Identifier);
    }

    @Override
    public String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.ping_history_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected ArrayList<ValueHistory> buildSeries(ArrayList<Float> data) {
        ArrayList<ValueHistory> list = new ArrayList<>();

        if (data != null) {
            ValueHistory series = new ValueHistory();
            // series.count receives the color int Color.MAGENTA; it is the only field set on the
            // series besides values.
            series.count = Color.MAGENTA;
            ArrayList<Float> values = new ArrayList<>();
            // With 30 samples, 20 leading nulls are added and samples 0..29 follow. With 80
            // samples, countData is cut to 50, so only indices 0..49 are kept and the rest are
            // dropped.
            int countData = data.size();
            // the chart always shows 50 points; missing ones are padded with nulls
            if (countData < 50)
                for (int i = 0; i < 50 - countData; i++)
                    values.add(null);
            else
                countData = 50;

            // A null or negative sample becomes a null point, so samples [12.0, -1.0, null] add
            // 12.0, null, null after the padding.
            for (int i = 0; i < countData; i++)
                values.add(data.get(i) != null && data.get(i) >= 0 ? data.get(i) : null);

            series.values = values;
            list.add(series);
        }

        return list;
    }

    @Override
    protected String buildTitle(ArrayList<Float> data) { return getString2(R.string.Millisec); }

    @Override
    protected void prepareChart(Serializable data) {}

    /**
     * Returns -1 when data is null or has no non-null sample. Otherwise it returns the largest
     * non-null raw sample.
     */
    @Override
    protected float buildMaxValue(ArrayList<Float> data) {
        // This scans every sample, not only the first 50 that buildSeries keeps, and negatives are
        // not skipped. For [null, 3.5, 8.0] it returns 8.0, for [-1.0] it returns -1.0, and for
        // [null, null] max stays null, so the method falls through to -1.
        if (data != null && data.size() > 0) {
            Float max = null;
            for (Float v : data)
                if (v != null && (max == null || v > max))
                    max = v;
            if (max != null)
                return max;
        }

        return -1;
    }
}
