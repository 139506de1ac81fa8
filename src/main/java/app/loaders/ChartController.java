/*
 * A controller whose view is a ChartFragment and whose data holder is a ChartLoaderData.
 * Subclasses supply the series, title and maximum for a result, and also a prepareChart hook.
 * Every fill uses a fixed minimum of 50.
 */
package app.loaders;

import app.actions.ValueHistory;
import app.ui.controllers.ChartFragment;

import com.prilatix.ui.load.ChartLoaderData;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class ChartController<T extends Serializable> extends BaseController<ChartLoaderData, T, ChartFragment> {
    @Override
    protected final ChartLoaderData createData() {
        return new ChartLoaderData();
    }

    @Override
    protected final ChartFragment createView() {
        return new ChartFragment();
    }

    protected abstract String buildTitle(T result);

    protected abstract float buildMaxValue(T result);

    protected abstract ArrayList<ValueHistory> buildSeries(T result);

    protected abstract void prepareChart(Serializable result);

    /**
     * Defaults are built from a null result and leave the chart visible.
     */
    @Override
    protected final void fillDefaults(ChartLoaderData data) {
        data.setPoints(buildSeries(null));
        data.setLabel(buildTitle(null));
        prepareChart(null);
        data.setMinValue(50.0F);
        data.setMaxValue(buildMaxValue(null));
        data.setVisible(true);
    }

    @Override
    protected final void fillData(ChartLoaderData data, T result, String error) {
        // With a result, the series, label and range are rebuilt. Without one, only the error is
        // set. Either way the visible flag becomes false after a load.
        if (result != null) {
            data.setPoints(buildSeries(result));
            data.setLabel(buildTitle(result));
            prepareChart(result);
            data.setMinValue(50.0F);
            data.setMaxValue(buildMaxValue(result));
        } else {
            data.setError(error);
        }
        data.setVisible(false);
    }
}
