/*
 * Charts the selected computer's CPU usage history as one percentage series. loadInBackground
 * fetches a list of integers for the computer's identifier. buildSeries turns that list into a
 * single ValueHistory, coloured according to the theme flag that onReload sets. buildCpuValues
 * shapes the list into exactly 50 points. buildMaxValue pins the top of the axis at 100.
 */
package app.detail;

import android.graphics.Color;
import android.os.Bundle;

import app.actions.ValueHistory;
import app.loaders.ChartController;
import app.remote.ComputerMonitorClient;
import app.ui.controllers.ChartFragment;
import app.util3.DeviceUtils;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;

import java.io.Serializable;
import java.util.ArrayList;

public final class CpuHistoryScreen extends ChartController {

	/**
	 * Refreshed from the device theme on every onReload and read by buildSeries to pick the line
	 * colour; until the first reload it stays false, which selects the darker green.
	 */
	private boolean useBrightColor = false;

	@Override
	public void onReload(Bundle savedInstanceState, boolean isVisible) {
		super.onReload(savedInstanceState, isVisible);
		((ChartFragment) view).resetRange();
		((ChartFragment) view).setPercentUnit();
		useBrightColor = DeviceUtils.isDarkTheme(getContext());
	}

	@Override
	protected ArrayList buildSeries(Serializable param) {
		@SuppressWarnings("unchecked")
		final ArrayList<Integer> cpuHistory = (ArrayList<Integer>) param;

		final ArrayList<ValueHistory> series = new ArrayList<ValueHistory>();
		// A null payload, such as before the first load completes, yields an empty series list
		// rather than a series with no points.
		if (cpuHistory != null) {
			final ValueHistory history = new ValueHistory();
			// The count field carries the series colour here: pure green on a dark theme,
			// otherwise the darker rgb(0, 141, 0).
			history.count = useBrightColor ? Color.GREEN : Color.rgb(0, 141, 0);
			history.values = buildCpuValues(cpuHistory);
			series.add(history);
		}
		return series;
	}

	/**
	 * Always returns 50 entries. With 30 samples it adds 20 leading nulls and then the 30 values,
	 * so short histories sit at the right end. With 80 samples only indices 0 to 49 are taken.
	 */
	private ArrayList<Float> buildCpuValues(final ArrayList<Integer> cpuHistory) {
		final int points = 50;

		final ArrayList<Float> values = new ArrayList<Float>();
		int size = cpuHistory.size();
		if (size < points) {
			for (int i = 0; i < points - size; i++) {
				values.add(null);
			}
		} else {
			size = points;
		}
		for (int i = 0; i < size; i++) {
			// Negative values mark missing samples.
			values.add(cpuHistory.get(i) == null || cpuHistory.get(i).intValue() < 0 ? null : cpuHistory.get(i).floatValue());
		}
		return values;
	}

	@Override
	protected String buildTitle(Serializable param) {
		@SuppressWarnings("unchecked")
		final ArrayList<Integer> cpuHistory = (ArrayList<Integer>) param;

		return null;
	}

	@Override
	protected void prepareChart(Serializable param) {
		@SuppressWarnings("unchecked")
		final ArrayList<Integer> cpuHistory = (ArrayList<Integer>) param;
	}

	@Override
	protected float buildMaxValue(Serializable param) {
		@SuppressWarnings("unchecked")
		final ArrayList<Integer> cpuHistory = (ArrayList<Integer>) param;

		// The axis is fixed at 100 whatever the data holds, since the values are percentages.
		return 100f;
	}

	@Override
	public String getTitle2() {
		return ResourceUtils.getFormattedString(getContext(), R.string.cpu_history_title, PcMonitorApp.getComputer().Name);
	}

	@Override
	protected Serializable loadInBackground(ComputerMonitorClient client) {
		return client.getCpuHistory(PcMonitorApp.getComputer().Identifier);
	}
}
