/*
 * Shows a remote-admin server summary for the selected computer and acts as a menu into the client
 * and licence screens. The loaded overview drives the subtitle (server version), the footer
 * (server name) and the list, while getIconResource returns a fixed shield drawable whatever the
 * data. buildItems emits a loading row, an error footer or three navigation rows, and onItemAdded
 * maps the numbers 1 to 3 onto the screen to open.
 */
package client.ui;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.era.ERAClientFilter;
import com.prilatix.data.types.era.ERAOverview;

import java.io.Serializable;
import java.util.ArrayList;

import app.text.StringUtils;
import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

public final class EraOverviewFragment extends DetailsListController
{
    @Override
    public final Serializable loadInBackground(ComputerMonitorClient client) {
        return client.getERAOverview(PcMonitorApp.getComputer().Identifier);
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.eset_remote_admin_title, new Object[]{PcMonitorApp.getComputer().Name});
    }

    @Override
    public final Integer getRefreshInterval() {
        return 15;
    }

    @Override
    public final int getIconResource(Serializable data) {
        ERAOverview result = (ERAOverview)data;
        return R.drawable.shield_halved;
    }

    @Override
    public final String getSubtitle(Serializable data) {
        ERAOverview result = (ERAOverview)data;
        Context context = getContext();
        if(result == null) {
            return ResourceUtils.getString(context, R.string.loading);
        } else {
            // An empty server version gives the unknown-version text. Otherwise the version is
            // filled into the version_cln format string, so a version "6.5" appears inside that
            // string.
            return StringUtils.isEmpty(result.getServerVersion())?ResourceUtils.getString(context, R.string.UnknownServerVersion):ResourceUtils.getFormattedString(context, R.string.version_cln, new Object[]{result.getServerVersion()});
        }
    }

    @Override
    public final String buildFooterText(Serializable data) {
        ERAOverview result = (ERAOverview)data;
        // Also copes with a null result, falling back to the ERA string until a server name is
        // available.
        return result != null && !StringUtils.isEmpty(result.getServerName())?result.getServerName():this.getString2(R.string.ERA);
    }

    @Override
    protected final ArrayList buildItems(Serializable data) {
        ERAOverview result = (ERAOverview)data;
        Context context = getContext();
        ArrayList items = new ArrayList();
        if(result != null) {
            if(result.isError()) {
                String message;
                // An error with an empty message still produces a visible footer, because the
                // generic unknown-error text is used instead.
                if(StringUtils.isEmpty(result.getErrorMessage())) {
                    message = this.getString2(R.string.UnknownError_);
                } else {
                    message = result.getErrorMessage();
                }
                items.add(new FooterItem(message));
            } else {
                items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.status)));
                // The leading 1, 2 and 3 are the same numbers that onItemAdded compares against
                // getStableId.
                items.add(new WrapperItem(1, R.drawable.pc_group, ResourceUtils.getString(context, R.string.AllClients), ResourceUtils.getString(context, R.string.BrowseAllClients), true));
                items.add(new WrapperItem(2, R.drawable.groupyellow64, this.getString2(R.string.ClientWithAlerts), ResourceUtils.getString(context, R.string.BrowseAllClientsWithActiveAlerts), true));
                items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.ServerConfiguration)));
                items.add(new WrapperItem(3, R.drawable.report32_old, ResourceUtils.getString(context, R.string.Licenses), ResourceUtils.getString(context, R.string.ManageServerLicenses), true));
            }
        } else {
            items.add(new WrapperItem(-1, -1, this.getString2(R.string.loading_details), null, false));
        }

        return items;
    }

    @Override
    public final void onItemAdded(ListItem item) {
        if(item instanceof WrapperItem) {
            // The stable id picks the target. With 1 the client list opens with NoFilter under the
            // "filter" key, and with 2 it opens with WithAlerts. With 3 the licence screen is
            // pushed with no arguments. Any other id opens nothing.
            int id = (int)item.getStableId();
            Bundle args = new Bundle();
            switch(id) {
                case 1:
                    args.putSerializable("filter", ERAClientFilter.NoFilter);
                    this.openScreen(args, ClientListFragment.class);
                    return;
                case 2:
                    args.putSerializable("filter", ERAClientFilter.WithAlerts);
                    this.openScreen(args, ClientListFragment.class);
                    return;
                case 3:
                    this.pushScreen(EraLicenseFragment.class);
            }
        }

    }
}
