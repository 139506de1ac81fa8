/*
 * Forwards each chart load to ChartFragment.updateChart after casting the generic loader data to
 * ChartLoaderData; ChartFragment.bindData installs it on the chart controller.
 */
package app.ui.controllers;

import com.prilatix.ui.load.ChartLoaderData;
import com.prilatix.ui.load.LoaderData;

import app.loaders.LoadListener;

final class ChartUpdater implements LoadListener<ChartLoaderData>
{
    final ChartFragment chartFragment;

    ChartUpdater(ChartFragment chartFragment)
    {
        this.chartFragment = chartFragment;
    }

    @Override
    public final void onLoaded(LoaderData data)
    {
        ChartLoaderData chartLoaderData = (ChartLoaderData) data;
        chartFragment.updateChart(chartLoaderData);
    }
}
