/*
 * Chart screen for the time history of one ping response on the current computer. setupContext has
 * to run before loadInBackground, because it stores the identifier string that loadInBackground
 * sends, together with the computer identifier, to getPingResponseHistory. buildSeries turns the
 * result's response times into one magenta 50-point series, padding and filtering them the way the
 * ping history chart does. buildMaxValue returns -1 for any data.
 */
package app.ping;

import android.graphics.Color;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.ping.PingResponseResultHistory;

import java.io.Serializable;
import java.util.ArrayList;

import app.actions.ValueHistory;
import app.loaders.ChartController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

public final class PingResponseHistoryChartFragment extends ChartController<PingResponseResultHistory> {
	/**
	 * Read under the key "indentifier", spelled exactly as PingResponsesFragment writes it; if the
	 * key is renamed on one side only, getString returns null here.
	 */
	private String identifier;

	@Override
	public void setupContext(Bundle ss, Bundle args) {
		super.setupContext(ss, args);
		// Missing arguments fail fast with a RuntimeException, but super.setupContext has already
		// run by then.
		if (args == null) {
			throw new RuntimeException("args are mandatory");	
		}
		identifier = args.getString("indentifier");
	}
	
	@Override
	protected PingResponseResultHistory loadInBackground(ComputerMonitorClient client) {
		return client.getPingResponseHistory(PcMonitorApp.getComputer().Identifier, identifier);
	}

	@Override
	public String getTitle2() {
		return ResourceUtils.getFormattedString(getContext(), R.string.ping_responses_history_title, PcMonitorApp.getComputer().Name);
	}

	@Override
	protected ArrayList<ValueHistory> buildSeries(PingResponseResultHistory data) {
		ArrayList<ValueHistory> list = new ArrayList<ValueHistory>();
		if (data != null) {
			ValueHistory series = new ValueHistory();
			series.count = Color.MAGENTA;
			ArrayList<Float> values = new ArrayList<Float>();
			// 60 response times cut countData to 50, so only elements 0..49 are used; 10 times
			// produce 40 leading nulls.
			int countData = data.getResponseTime().size();
			// the chart always shows 50 points; missing ones are padded with nulls
			if (countData < 50)
				for (int i = 0; i < 50 - countData; i++)
					values.add(null);
			else
				countData = 50;

			// Each Integer time is cast to float, and a null or negative time becomes a null
			// point. For example, times [20, -1] after 48 padding nulls end as 20.0 and null.
			for (Integer i = 0; i < countData; i++)
				values.add(data.getResponseTime().get(i) != null && data.getResponseTime().get(i) >=0 ? (float) data.getResponseTime().get(i) : null);

			series.values = values;
			list.add(series);
		}

		return list;
	}

	@Override
	protected String buildTitle(PingResponseResultHistory data) {
		return getString2(R.string.Millisec);
	}

	@Override
	protected void prepareChart(Serializable data) {
		
	}

	@Override
	protected float buildMaxValue(PingResponseResultHistory data) {
		// Returns -1 whatever the data holds; no maximum is computed from the response times.
		return -1;
	}
}
