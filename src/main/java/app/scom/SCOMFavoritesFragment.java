/*
 * Lists the SCOM objects marked as favorites on the current computer, with a refresh interval of
 * 15. loadInBackground fetches them by computer identifier, and buildItems turns each into an
 * ObjectRow followed by a count footer, or shows a loading or error footer instead. Tapping a row
 * opens MonitoredObjectDetailsFragment with the object under the key object.
 */
package app.scom;

import android.content.Context;
import android.os.Bundle;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.scom.SCOMFavorites;
import com.prilatix.data.types.scom.SCOMMonitoredObject;

import ui.scom.ObjectRow;

import java.io.Serializable;
import java.util.ArrayList;

public final class SCOMFavoritesFragment extends ListController {
	@Override
	protected final ArrayList buildItems(Serializable snapshot) {
		SCOMFavorites all = (SCOMFavorites) snapshot;
		Context context = getContext();
		ArrayList items = new ArrayList();

		// Null means no result yet. An error result shows only its message, with no rows and no
		// count.
		if (all == null) {
			items.add(new FooterItem(context.getString(R.string.loading_favorites)));
		} else {
			if (all.isHasError()) {
				items.add(new FooterItem(all.getError()));
			} else {
				for (Object object : all.getItems()) {
					SCOMMonitoredObject monitoredObject = (SCOMMonitoredObject) object;
					ObjectRow row = new ObjectRow(monitoredObject);
					items.add(row);
				}

				// The count footer follows the rows, e.g. three favorites give three ObjectRows
				// and then the found plural for 3.
				String message = ResourceUtils.getQuantityString2(context, R.plurals.favorite_objects_found, all.getItems().size());

				android.support.v4.media.ListHelper.addCountFooter(message, items);
			}
		}
		return items;
	}

	@Override
	public final void onItemAdded(ListItem item) {
		if (item instanceof ObjectRow) {
			Bundle argz = new Bundle();
			argz.putSerializable("object", ((ObjectRow) item).getItem());
			this.openScreen(argz, MonitoredObjectDetailsFragment.class);
		}
	}

	@Override
	public final Integer getRefreshInterval() {
		return 15;
	}

	@Override
	public final String getTitle2() {
		return ResourceUtils.getFormattedString(this.getContext(), R.string.favorites_title, PcMonitorApp.getComputer().Name);
	}

	@Override
	protected final Serializable loadInBackground(ComputerMonitorClient client) {
		return client.getScomFavorites(PcMonitorApp.getComputer().Identifier);
	}
}
