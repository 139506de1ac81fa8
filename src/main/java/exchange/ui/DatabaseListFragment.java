/*
 * Lists the Exchange databases of the current computer, optionally scoped to a target server name
 * restored from saved state. loadInBackground fetches the databases through the client. buildItems
 * turns the result into one DatabaseItem per database plus a count footer. Tapping a database row
 * opens DatabaseDetailFragment with that database. The controller is asked to refresh every 15
 * units, as ListController interprets them.
 */
package exchange.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.ListHelper;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeDatabase;
import com.prilatix.data.types.exchange.ExchangeDatabases;

import exchange.items.DatabaseItem;

import java.io.Serializable;
import java.util.ArrayList;

public final class DatabaseListFragment extends ListController {

	private String targetServer;

	@Override
	public final void setupContext(Bundle arguments, Bundle savedInstanceState) {
		// targetServer is only read from saved state; on a first start it stays null and is passed
		// to the client call as null.
		if (savedInstanceState != null) {
			this.targetServer = savedInstanceState.getString("targetServer");
		}

		super.setupContext(arguments, savedInstanceState);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final ArrayList buildItems(Serializable result) {
		final ExchangeDatabases databases = (ExchangeDatabases) result;
		final Context context = getContext();

		final ArrayList<ListItem> list = new ArrayList<ListItem>();
		// A null result is shown as a single loading footer, with no database rows and no count
		// footer.
		if (databases == null) {
			list.add(new FooterItem(context.getString(R.string.loading_database)));
			return list;
		}

		for (ExchangeDatabase database : databases.getDatabases()) {
			list.add(new DatabaseItem(database));
		}

		// The plural form is chosen from the database count; an empty list still gets a footer,
		// built with a count of 0.
		ListHelper.addCountFooter(ResourceUtils.getQuantityString2(context, R.plurals.databases_found, databases.getDatabases().size()), list);

		return list;
	}

	@Override
	public final void onItemAdded(ListItem item) {
		// Rows of other types, such as the footers, are ignored on tap.
		if (item instanceof DatabaseItem) {
			final Bundle args = new Bundle();
			DatabaseItem dbItem = (DatabaseItem) item;
			// The detail screen receives the selected database object under the key "database".
			args.putSerializable("database", dbItem.getDatabase());
			openScreen(args, DatabaseDetailFragment.class);
		}
	}

	@Override
	public final Integer getRefreshInterval() {
		return 15;
	}

	@Override
	protected final Serializable loadInBackground(ComputerMonitorClient client) {
		return client.getExchangeDatabases(PcMonitorApp.getComputer().Identifier, targetServer);
	}

	@Override
	public final String getTitle2() {
		return ResourceUtils.getFormattedString(getContext(), R.string.database_title, PcMonitorApp.getComputer().Name);
	}
}
