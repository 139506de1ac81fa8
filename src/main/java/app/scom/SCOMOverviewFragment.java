/*
 * Builds the SCOM landing screen for the current computer. It has a status section with active
 * alerts, an inventory section with search and favorites, and an about section with management
 * group details from the fetched overview. The three navigation rows are WrapperItems told apart
 * only by icon resource, and onItemAdded uses that icon to push SCOMAlertsFragment,
 * ObjectSearchFragment or SCOMFavoritesFragment. The same snapshot feeds the subtitle (version)
 * and footer (management group name), and it is refetched with a refresh interval of 10.
 */
package app.scom;

import android.content.Context;

import app.text.StringUtils;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.scom.SCOMOverview;

import java.io.Serializable;
import java.util.ArrayList;

public final class SCOMOverviewFragment extends DetailsListController {
	@Override
	protected final ArrayList buildItems(Serializable snapshot) {
		SCOMOverview overview = (SCOMOverview) snapshot;
		Context context = getContext();
		ArrayList items = new ArrayList();
		boolean hasOverview = overview != null ? true : false;

		// The menu is built both before any result arrives and for a successful result; only an
		// error result replaces everything with a single error row.
		if (!hasOverview || !overview.isHasError()) {
			items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.status)));

			items.add(new WrapperItem(R.drawable.bell_negative, R.drawable.bell_negative, ResourceUtils.getString(context, R.string.ActiveAlerts),
				ResourceUtils.getString(context, R.string.BrowseTriggeredAlerts), true));

			items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.Inventory)));

			items.add(new WrapperItem(R.drawable.search, R.drawable.search, ResourceUtils.getString(context, R.string.Search),
				ResourceUtils.getString(context, R.string.SearchInventory), true));

			items.add(new WrapperItem(R.drawable.star, R.drawable.star, ResourceUtils.getString(context, R.string.FAvourites),
				ResourceUtils.getString(context, R.string.BrowseFavourites), true));

			items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.About)));

			// Before the first result, the about section holds one loading row instead of the four
			// detail rows.
			if (hasOverview) {
				items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(overview.getName()), ResourceUtils.getString(context, R.string.ManagementGrpName), false));

				items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(overview.getVersion()), ResourceUtils.getString(context, R.string.Version), false));

				items.add(new WrapperItem(-1, -1, FormatUtils.formatDateTime(overview.getExpiration(), false), this.getString2(R.string.ExpirationDate), false));

				items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(overview.getLicenseSKU()), ResourceUtils.getString(context, R.string.LicenseSKU), false));
			} else {
				items.add(new WrapperItem(-1, -1, ResourceUtils.getString(context, R.string.loading_system_info), null, false));
			}
		} else {
			String error = overview.getError();

			// An error result with an empty message falls back to the generic unknown-error text.
			if (StringUtils.isEmpty(error)) {
				error = this.getString2(R.string.UnknownError_);
			}
			items.add(new WrapperItem(-1, -1, null, error, false));
		}
		return items;
	}

	@Override
	public final void onItemAdded(ListItem item) {
		if (item instanceof WrapperItem) {
			// Icons double as row ids, so an icon changed in buildItems must be changed here too;
			// the about rows use -1 and match no branch.
			int id = ((WrapperItem) item).getIconResId();

			if (id == R.drawable.bell_negative) {
				this.pushScreen(SCOMAlertsFragment.class);
			} else if (id == R.drawable.search) {
				this.pushScreen(ObjectSearchFragment.class);
			} else if (id == R.drawable.star) {
				this.pushScreen(SCOMFavoritesFragment.class);
			}
		}
	}

	@Override
	public final int getIconResource(Serializable snapshot) {
		SCOMOverview overview = (SCOMOverview) snapshot;
		// The icon is fixed and does not depend on the snapshot.
		return R.drawable.project_diagram;
	}

	@Override
	public final String getSubtitle(Serializable snapshot) {
		SCOMOverview overview = (SCOMOverview) snapshot;
		String subtitle;
		// Shows loading text before any result, then the version, or a version-unknown text when
		// the version is empty.
		if (overview == null) {
			subtitle = ResourceUtils.getString(this.getContext(), R.string.loading);
		} else if (!StringUtils.isEmpty(overview.getVersion())) {
			subtitle = overview.getVersion();
		} else {
			subtitle = ResourceUtils.getString(this.getContext(), R.string.VersionUnknown);
		}
		return subtitle;
	}

	@Override
	public final Integer getRefreshInterval() {
		return 10;
	}

	@Override
	public final String buildFooterText(Serializable snapshot) {
		SCOMOverview overview = (SCOMOverview) snapshot;
		String title;
		// Shows the management group name when present; with no result or an empty name, it shows
		// the SCOM label.
		if (overview != null && !StringUtils.isEmpty(overview.getName())) {
			title = overview.getName();
		} else {
			title = this.getString2(R.string.SCOM);
		}
		return title;
	}

	@Override
	public final String getTitle2() {
		return ResourceUtils.getFormattedString(this.getContext(), R.string.scom_title, PcMonitorApp.getComputer().Name);
	}

	@Override
	protected final Serializable loadInBackground(ComputerMonitorClient client) {
		return client.getScomOverview(PcMonitorApp.getComputer().Identifier);
	}
}
