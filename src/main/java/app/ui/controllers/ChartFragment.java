/*
 * Shows a line chart fed by a chart controller: bindData registers a ChartUpdater that routes
 * every later load into updateChart, and it paints the controller's default data at once. The
 * range and unit setters keep their value in a field so a rebuilt view picks it up in buildView,
 * and they apply it immediately when a chart already exists.
 */
package app.ui.controllers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilatix.R;
import com.prilatix.ui.load.ChartLoaderData;
import com.prilatix.ui.widgets.LineChartView;

import java.util.ArrayList;

import app.layout.LayoutFactory;
import app.lock.ControllerFragment;
import app.loaders.BaseController;
import app.loaders.ChartController;
import app.util3.Alignment;
import app.util3.ViewInsetsHelper;

public final class ChartFragment extends BaseFragment
{
    private LineChartView chartView;

    /**
     * -1 means no range was chosen, and buildView then leaves the chart's decimal places
     * untouched.
     */
    private int selectedRange = -1;

    private String unit = null;
    private View loadingView;

    final void updateChart(ChartLoaderData result)
    {
        // Each call gives the loading view and the chart opposite visibility: a true getVisible
        // shows the loading view and hides the chart.
        loadingView.setVisibility(result.getVisible() ? View.VISIBLE : View.GONE);
        chartView.setVisibility(result.getVisible() ? View.GONE : View.VISIBLE);

        if (result.getError() != null)
        {
            // An error empties the series instead of keeping the previous one; title and axis
            // settings stay as they were.
            chartView.setSeries(new ArrayList<>());
        }
        else
        {
            chartView.setTitle(result.getLabel());
            chartView.setFixedXCount(result.getMinValue());
            chartView.setFixedYMax(result.getMaxValue());
            chartView.setSeries(result.getPoints());
        }
    }

    @Override
    protected final View buildView(ControllerFragment h, LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.chart, null);
        chartView = view.findViewById(R.id.chart);
        ViewInsetsHelper insetsHelper = LayoutFactory.createInsetsHelper(chartView);
        Alignment[] alignments = {Alignment.HORIZONTAL, Alignment.BOTTOM};
        insetsHelper.addMarginSides(alignments);
        insetsHelper.captureInitialInsets();

        if (selectedRange >= 0)
        {
            chartView.setDecimalPlaces(selectedRange);
        }
        chartView.setUnitSuffix(unit);

        loadingView = view.findViewById(R.id.loading);
        return view;
    }

    @Override
    protected final void bindData(View view, ControllerFragment h, BaseController data)
    {
        ChartController chartController = (ChartController) data;
        chartController.setLoadListener(new ChartUpdater(this));

        // Uses the same updateChart path as later loads, so the first paint follows the same
        // visibility and error rules.
        updateChart((ChartLoaderData) chartController.createDefaultData());
    }

    public final void resetRange()
    {
        selectedRange = 0;
        if (chartView != null)
        {
            chartView.setDecimalPlaces(selectedRange);
        }
    }

    public final void setPercentUnit()
    {
        unit = "%";
        if (chartView != null)
        {
            chartView.setUnitSuffix(unit);
        }
    }
}
