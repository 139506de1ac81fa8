/*
 * Fetches the history of one hardware value and turns it into a single chart series. setupContext
 * takes the value from the screen arguments, and loadInBackground asks for its history by computer
 * and value identifier. buildSeries and buildTitle then shape the result for the chart base class.
 * setupContext has to run before loadInBackground, which reads the stored value.
 */
package app.hardware;

import android.graphics.Color;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.hw.HardwareHistory;
import com.prilatix.data.types.hw.HardwareValue;

import java.io.Serializable;
import java.util.ArrayList;

import app.actions.ValueHistory;

import app.remote.ComputerMonitorClient;

import app.loaders.ChartController;

import app.util3.ResourceUtils;

public final class HardwareHistory2 extends ChartController {
    /**
     * Set only from the "value" argument in setupContext.
     */
    private HardwareValue value;

    @Override
    protected final ArrayList buildSeries(Serializable serializable) {
        HardwareHistory hardwareHistory = (HardwareHistory) serializable;
        ArrayList fillArray = new ArrayList();
        // A null history or a null value list yields no series at all.
        if (hardwareHistory != null) {
            if (hardwareHistory.getValues() != null) {
                ValueHistory valueHistory = new ValueHistory();
                int parseColor = Color.parseColor("#FF7F00");
                // The parsed colour int is kept in the series' count field.
                valueHistory.count = parseColor;
                ArrayList<Float> fillArray2 = new ArrayList<>();
                int size = hardwareHistory.getValues().size();
                // Pad the front so the chart always shows 50 points
                if (size < 50) {
                    for (int i = 0; i < 50 - size; i++) {
                        fillArray2.add(null);
                    }
                } else {
                    // With 50 or more values, only the first 50 are taken, in list order.
                    size = 50;
                }
                for (int i2 = 0; i2 < size; i2++) {
                    // Null entries, negatives and NaN (which fails the >= test) become gaps. For
                    // example, values [3.0, -1.0] become 48 leading nulls, then 3.0, then null.
                    fillArray2.add((hardwareHistory.getValues().get(i2) == null || !(((Float) hardwareHistory.getValues().get(i2)).floatValue() >= 0.0f)) ? null : (Float) hardwareHistory.getValues().get(i2));
                }
                valueHistory.values = fillArray2;
                fillArray.add(valueHistory);
            }
        }
        return fillArray;
    }

    @Override
    protected final float buildMaxValue(Serializable serializable) {
        HardwareHistory hardwareHistory = (HardwareHistory) serializable;
        return -1.0f;
    }

    @Override
    protected final String buildTitle(Serializable serializable) {
        HardwareHistory hardwareHistory = (HardwareHistory) serializable;
        // Until data arrives, the title reads as loading; afterwards it is the history's unit of
        // measure.
        if (hardwareHistory == null) {
            return ResourceUtils.getString(getContext(), R.string.loading);
        }
        return hardwareHistory.getUnitOfMeasure();
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.hw_history_title, new Object[]{PcMonitorApp.getComputer().Name});
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient computerMonitorClient) {
        return computerMonitorClient.getHardwareHistory(PcMonitorApp.getComputer().Identifier, this.value.getIdentifier());
    }

    @Override
    protected final void prepareChart(Serializable serializable) {
        HardwareHistory hardwareHistory = (HardwareHistory) serializable;
    }

    @Override
    public final void setupContext(Bundle bundle, Bundle bundle2) {
        // Without arguments the screen cannot know which value to chart, so it fails at once
        // instead of later in loadInBackground.
        if (bundle2 != null) {
            this.value = (HardwareValue) bundle2.getSerializable("value");
        } else {
            throw new RuntimeException("argument are null");
        }
    }
}
