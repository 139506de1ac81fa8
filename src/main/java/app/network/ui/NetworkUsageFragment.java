/*
 * Charts upload and download history for one network interface of the current computer.
 * setupContext must run first, because it reads the interface id that loadInBackground sends with
 * the request. buildSeries and buildTitle both derive the unit from the larger of the two peak
 * values, so the chart values and the unit label agree.
 */
package app.network.ui;

import android.graphics.Color;
import android.os.Bundle;

import app.actions.ValueHistory;
import app.loaders.ChartController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.network.NetworkHistory;

import java.io.Serializable;
import java.util.ArrayList;

public final class NetworkUsageFragment extends ChartController
{
    /**
     * Set only in setupContext from the "ifId" argument; it stays null if that key is absent.
     */
    private String interfaceId;

    @Override
    public void setupContext(Bundle savedInstanceState, Bundle args)
    {
        // A missing Bundle aborts setup at once. A Bundle without "ifId" is still accepted and
        // leaves interfaceId null.
        if (args == null) {
            throw new RuntimeException("arguments are mandatory");
        }
        interfaceId = args.getString("ifId");
    }

    /**
     * Returns the largest sample, starting from 0. A null list, an empty list, or only null,
     * negative or NaN samples all give 0. For example, [null, 300, 1200] gives 1200.
     */
    private static float maxValue(ArrayList<Float> values)
    {
        float maxValue = 0F;
        if (values == null) {
            return maxValue;
        }
        for (int i = values.size() - 1; i >= 0; i--) {
            Float value = values.get(i);
            // missing samples are skipped
            if (value != null && value > maxValue) {
                maxValue = value;
            }
        }
        return maxValue;
    }

    @Override
    protected ArrayList buildSeries(Serializable item)
    {
        NetworkHistory history = (NetworkHistory) item;
        ArrayList<ValueHistory> series = new ArrayList<>();
        if (history == null) {
            return series;
        }
        ValueHistory valueHistory;

        valueHistory = new ValueHistory();
        valueHistory.count = Color.RED;
        float upload = maxValue(history.Upload);
        float download = maxValue(history.Download);
        // The larger peak decides the divisor shared by both series, so upload and download are
        // plotted in the same unit.
        float maxValue = download > upload ? download : upload;
        float base = 1073741824F; // 1GB
        // base is divided by 1024 until it is no larger than the peak or reaches 1. For example, a
        // peak of 5000 goes 1073741824, then 1048576, then stops at 1024, so values are plotted in
        // KB. A peak of 0 ends at base 1.
        while (base > 1F && maxValue < base) {
            base = base / 1024F;
        }
        if (history.Upload != null) {
            int downloadCount = history.Upload.size();
            // Each series is fixed at 50 points. With 30 samples, 20 leading nulls come first,
            // then the 30 scaled values. With 80 samples, only the first 50 are used.
            if (downloadCount < 50) {
                for (int i = 0; i < 50 - downloadCount; i++) {
                    valueHistory.values.add(null);
                }
            } else {
                downloadCount = 50;
            }
            for (int i = 0; i < downloadCount; i++) {
                // Null, negative and NaN samples become null points, because !(x >= 0) is true for
                // NaN as well as for negatives.
                valueHistory.values.add(history.Upload.get(i) == null || !(history.Upload.get(i) >= 0) ? null : history.Upload.get(i) / base);
            }
        }
        series.add(valueHistory);

        valueHistory = new ValueHistory();
        // The download series is built the same way as upload, with the same 50-point padding,
        // cut-off and divisor.
        if (history.Download != null) {
            int downloadCount = history.Download.size();
            if (downloadCount < 50) {
                for (int i = 0; i < 50 - downloadCount; i++) {
                    valueHistory.values.add(null);
                }
            } else {
                downloadCount = 50;
            }
            for (int i = 0; i < downloadCount; i++) {
                valueHistory.values.add(history.Download.get(i) == null || !(history.Download.get(i) >= 0) ? null : history.Download.get(i) / base);
            }
        }
        valueHistory.count = Color.BLUE;
        series.add(valueHistory);

        return series;
    }

    @Override
    protected String buildTitle(Serializable item)
    {
        NetworkHistory history = (NetworkHistory) item;
        if (history == null) {
            return getString2(R.string.Bytessec);
        }
        float upload = maxValue(history.Upload);
        float download = maxValue(history.Download);
        float maxValue = Math.max(download, upload);
        // Thresholds are inclusive to match the unit chosen in buildSeries, so exactly 1024 reads as KB per second.
        if (maxValue >= 1073741824F) { // 1GB
            return getString2(R.string.GBsec);
        }
        if (maxValue >= 1048576F) { // 1MB
            return getString2(R.string.MBSec);
        }
        if (maxValue >= 1024F) { // 1KB
            return getString2(R.string.KBSec);
        }
        return getString2(R.string.Bytessec);
    }

    @Override
    protected void prepareChart(Serializable item)
    {
        NetworkHistory history = (NetworkHistory) item;
    }

    @Override
    protected float buildMaxValue(Serializable item)
    {
        NetworkHistory history = (NetworkHistory) item;
        return -1;
    }

    @Override
    public String getTitle2()
    {
        String name = PcMonitorApp.getComputer().Name;
        return ResourceUtils.getString(getContext(), R.string.network_usage_title, name);
    }

    @Override
    protected Serializable loadInBackground(ComputerMonitorClient client)
    {
        // Sends interfaceId as set by setupContext; the result is cast to NetworkHistory in the
        // other overrides.
        return client.getNetworkHistory(PcMonitorApp.getComputer().Identifier, interfaceId);
    }
}
