/*
 * List screen of ping responses for the current computer. loadInBackground fetches the results,
 * and buildItems turns each result into a PingResultItem row, followed by a footer that shows the
 * count. onItemAdded reacts to each PingResultItem by opening PingResponseHistoryChartFragment,
 * passing the row's identifier under the "indentifier" key that the chart reads in setupContext.
 */
package app.ping;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.ping.PingResponseResult;
import com.prilatix.data.types.ping.PingResponseResults;

import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.adhoc.PingResultItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

public final class PingResponsesFragment extends ListController<PingResponseResults> {
	@Override
	protected PingResponseResults loadInBackground(ComputerMonitorClient client) {
		return client.getPingResponses(PcMonitorApp.getComputer().Identifier);
	}
	
	@Override
	protected ArrayList<ListItem<?>> buildItems(PingResponseResults data) {
		Context context = getContext();
		ArrayList<ListItem<?>> list = new ArrayList<>();

		// A null result yields only a loading footer and no count footer.
		if (data == null) {
			list.add(new FooterItem(context.getString(R.string.loading_ping_responses)));
			return list;
		}

		for (PingResponseResult item : data.getItems()) {
			ListItem newItem = new PingResultItem(item);
			list.add(newItem);
		}
		
		// The count is data.getItems().size(), so an empty result still gets a count footer, built
		// for 0.
		String count = ResourceUtils.getQuantityString2(context, R.plurals.ping_responses_found, data.getItems().size());
		android.support.v4.media.ListHelper.addCountFooter(count, list);
		return list; 
	}

	@Override
	public void onItemAdded(ListItem child) {
		if (child instanceof PingResultItem) {
			Bundle bundle = new Bundle();
			// The key must match the one PingResponseHistoryChartFragment.setupContext reads,
			// including its spelling.
			bundle.putString("indentifier", ((PingResultItem) child).getItem().getIdentifier());
			openScreen(bundle, PingResponseHistoryChartFragment.class);
		}
	}

	@Override
	public String getTitle2() {
		return ResourceUtils.getFormattedString(getContext(), R.string.ping_responses_title, PcMonitorApp.getComputer().Name);
	}
}
