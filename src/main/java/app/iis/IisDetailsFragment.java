/*
 * Shows an IIS summary for the current computer: a details header, then one row for web sites and
 * one for application pools, each with a summary built from its count. loadInBackground fetches
 * the details by the computer's identifier, and buildItems, getSubtitle, getIconResource and
 * buildFooterText each read that same result. Selecting a row opens either the web site list or
 * the app pool list, chosen by the row's icon.
 */
package app.iis;

import android.content.Context;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.iis.IISDetails;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

/**
 * Displays details about IIS and allows the web site and app pool lists to be show.
 */
public final class IisDetailsFragment extends DetailsListController {

    @Override
    public String getTitle2() {
        return ResourceUtils.getFormattedString(this.getContext(), R.string.iis_title, PcMonitorApp
                .getComputer()
                .Name);
    }

    @Override
    public Integer getRefreshInterval() {
        return 15;
    }

    @Override
    protected Serializable loadInBackground(ComputerMonitorClient client) {
        return client.getIisDetails(PcMonitorApp.getComputer().Identifier);
    }

    @Override
    protected ArrayList buildItems(Serializable data) {
        IISDetails details = (IISDetails) data;
        Context context = this.getContext();
        ArrayList<ListItem> items = new ArrayList<ListItem>();
        items.add(new ListHeaderItem(this.getString2(R.string.details)));

        // if the details are empty (are loading)
        if (details == null) {
            // While the details are null, both rows get generic titles and a true flag, so both
            // can be chosen before any counts arrive.
            items.add(new WrapperItem(
                    R.drawable.browser,
                    R.drawable.browser,
                    this.getString2(R.string.WebSites),
                    this.getString2(R.string.ViewWebSites),
                    true));
            items.add(new WrapperItem(
                    R.drawable.cogs,
                    R.drawable.cogs,
                    this.getString2(R.string.AppPools),
                    this.getString2(R.string.ViewAppPools),
                    true));
            return items;
        }

        String webSitesIisSummary = null;
        int webSitesCount = details.WebSitesCount;

        // Zero uses a separate string instead of the plural resource; for 3 sites, the plural
        // number_of_web_sites is formatted with 3.
        if (webSitesCount == 0) {
            webSitesIisSummary = ResourceUtils.getString(context, R.string.no_web_sites);
        }
        else {
            webSitesIisSummary = ResourceUtils.getQuantityString2(
                    context,
                    R.plurals.number_of_web_sites,
                    webSitesCount);
        }

        // The final flag is true only when at least one web site exists.
        items.add(new WrapperItem(
                R.drawable.browser,
                R.drawable.browser,
                webSitesIisSummary,
                this.getString2(R.string.ViewWebSites),
                details.WebSitesCount > 0));

        String appPoolsIisSummary = null;
        int appPoolsCount = details.ApplicationPoolsCount;

        // As with web sites, a count of zero bypasses the plural resource.
        if (appPoolsCount == 0) {
            appPoolsIisSummary = ResourceUtils.getString(context, R.string.no);
        }
        else {
            appPoolsIisSummary = ResourceUtils.getQuantityString2(
                    context,
                    R.plurals.number_of_app_pools,
                    appPoolsCount);
        }

        items.add(new WrapperItem(
                R.drawable.cogs,
                R.drawable.cogs,
                appPoolsIisSummary,
                this.getString2(R.string.ViewAppPools),
                details.ApplicationPoolsCount > 0));

        return items;
    }

    @Override
    public String getSubtitle(Serializable data) {
        IISDetails details = (IISDetails) data;
        // The subtitle shows the loading text until the details arrive, then the reported version.
        if (details == null) {
            return ResourceUtils.getString(this.getContext(), R.string.loading);
        }
        else {
            return details.Version;
        }
    }

    @Override
    public int getIconResource(Serializable data) {
        IISDetails details = (IISDetails) data;
        // The icon is the same whatever arrives, including null.
        return R.drawable.globe_americas;
    }

    @Override
    public String buildFooterText(Serializable data) {
        IISDetails details = (IISDetails) data;
        // The footer text does not depend on the loaded data.
        return this.getString2(R.string.IIS);
    }

    @Override
    public void onItemAdded(ListItem item) {
        if (item instanceof WrapperItem) {
            WrapperItem wrapperItem = (WrapperItem) item;
            int resId = wrapperItem.getIconResId();
            // Both drawables of each row are the same, so the icon id alone tells which row was
            // chosen: browser opens the web sites list and cogs opens the app pools list.
            if (resId == R.drawable.browser) {
                this.pushScreen(IisWebSitesFragment.class);
            }
            else if (resId == R.drawable.cogs) {
                this.pushScreen(IisAppPoolsFragment.class);
            }
        }
    }
}
