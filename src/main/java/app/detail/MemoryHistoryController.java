/*
 * Charts the current computer's memory history as a single series on a fixed 0–100 scale.
 * buildSeries turns the loaded list into exactly 50 points. onReload resets the chart range and
 * switches to percent units after each reload.
 */
package app.detail;

import android.os.Bundle;

import app.actions.ValueHistory;
import app.loaders.ChartController;
import app.remote.ComputerMonitorClient;
import app.ui.controllers.ChartFragment;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;

import java.io.Serializable;
import java.util.ArrayList;

public final class MemoryHistoryController extends ChartController {

    @Override
    protected String buildTitle(Serializable model) {
        return null;
    }

    @Override
    protected float buildMaxValue(Serializable model) {
        // The maximum is fixed at 100 whatever the data holds, which matches the percent unit set
        // in onReload.
        return 100f;
    }

    @Override
    protected void prepareChart(Serializable model) {
    }

    @Override
    protected ArrayList buildSeries(Serializable model) {
        ArrayList data = (ArrayList)model;
        ArrayList<ValueHistory> hist = new ArrayList<ValueHistory>();
        if (data != null) {
            ValueHistory h = new ValueHistory();
            h.count = 0xFF0000FF;
            ArrayList<Float> values = new ArrayList<Float>();
            int len = data.size();
            // Shorter lists are padded at the front with nulls so the series always has 50 points;
            // longer lists keep only their first 50. For example, 30 values give 20 nulls, then
            // the 30 values.
            if (len < 50) {
                // padding
                for (int i = 0; i < (50 - len); i++) {
                    values.add(null);
                }
            } else {
                len = 50;
            }
            for (int i = 0; i < len; ++i) {
                // Null entries and negative entries both become null points; the others are
                // converted to floats.
                values.add(data.get(i) == null ? null : ((Integer)data.get(i)).intValue() < 0 ? null
                        : ((Integer)data.get(i)).floatValue());
            }
            h.values = values;
            hist.add(h);
        }
        return hist;
    }

    @Override
    public String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.memory_history_title,
                PcMonitorApp.getCurrentComputer().Name);
    }

    @Override
    protected Serializable loadInBackground(ComputerMonitorClient client) {
        return client.getMemoryHistory(PcMonitorApp.getCurrentComputer().Identifier);
    }

    @Override
    public void onReload(Bundle state, boolean force) {
        super.onReload(state, force);
        // The view is expected to be a ChartFragment. The range is reset and the percent unit
        // applied after the superclass reload.
        ChartFragment chart = (ChartFragment)view;
        chart.resetRange();
        chart.setPercentUnit();
    }

}
