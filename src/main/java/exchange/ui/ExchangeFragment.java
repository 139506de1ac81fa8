/*
 * Top-level Exchange screen for the selected computer. It fetches the server list, then shows
 * three task rows, one row per server role and one row per server. onItemAdded tells rows apart by
 * type and, for task rows, by icon resource, which decides the next screen. Role rows pass the
 * role and its servers to RoleServersFragment, and server rows pass the server to
 * ServerDetailFragment. The subtitle reports loading, no servers or the server count, and
 * getRefreshInterval returns 60.
 */
package exchange.ui;

import android.content.Context;
import android.os.Bundle;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeServer;
import com.prilatix.data.types.exchange.ExchangeServerRole;
import com.prilatix.data.types.exchange.ExchangeServers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import exchange.items.RoleItem;
import exchange.items.ServerItem;

public final class ExchangeFragment extends DetailsListController {

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        return client.getExchangeServers(PcMonitorApp.getComputer().Identifier);
    }

    @Override
    protected final ArrayList<ListItem> buildItems(Serializable data) {
        ExchangeServers servers = (ExchangeServers) data;
        ArrayList<ListItem> items = new ArrayList<ListItem>();
        // Before data arrives, each section gets a placeholder row with a false last argument, so
        // all three sections appear at once.
        if (servers == null) {
            items.add(new ListHeaderItem(getString2(R.string.tasks)));
            items.add(new WrapperItem(R.drawable.search, R.drawable.search, getString2(R.string.loading_available_tasks), null, false));
            items.add(new ListHeaderItem(getString2(R.string.Roles)));
            items.add(new WrapperItem(R.drawable.cogs, R.drawable.cogs, getString2(R.string.loading_available_roles), null, false));
            items.add(new ListHeaderItem(getString2(R.string.ServersCAP)));
            items.add(new WrapperItem(R.drawable.server, R.drawable.server, getString2(R.string.loading_available_servers), null, false));
        } else if (servers.getServers().size() > 0) {
            items.add(new ListHeaderItem(getString2(R.string.tasks)));
            // onItemAdded matches on each task row's icon resource, so these three icons must stay
            // distinct from one another.
            items.add(new WrapperItem(R.drawable.search, R.drawable.search, getString2(R.string.SearchMailboxes), getString2(R.string.SearchMailboxesByIdentity), true));
            items.add(new WrapperItem(R.drawable.mail_bulk, R.drawable.mail_bulk, getString2(R.string.ActiveQueues), getString2(R.string.ViewActiveQueues), true));
            items.add(new WrapperItem(R.drawable.database, R.drawable.database, getString2(R.string.Databases), getString2(R.string.ManageDatabases), true));

            // Groups servers by role. Each role gets one RoleItem, created the first time the role
            // is seen and reused afterwards. If server A has roles X and Y and server B has X, the
            // result is two items: X holding A and B, and Y holding A.
            Map<ExchangeServerRole, RoleItem> roles = new HashMap<ExchangeServerRole, RoleItem>();
            RoleItem roleItem;
            for (int i = 0; i < servers.getServers().size(); i++) {
                ExchangeServer server = servers.getServers().get(i);
                List<ExchangeServerRole> serverRoles = server.Roles;
                // Servers with a null role list are skipped here but are still listed in the
                // servers section.
                if (serverRoles != null) {
                    for (int j = 0; j < serverRoles.size(); j++) {
                        ExchangeServerRole role = serverRoles.get(j);
                        if (roles.containsKey(role)) {
                            roleItem = roles.get(role);
                        } else {
                            roleItem = new RoleItem(role);
                            roles.put(role, roleItem);
                        }
                        roleItem.addServer(server);
                    }
                }
            }
            if (!roles.isEmpty()) {
                items.add(new ListHeaderItem(getString2(R.string.Roles)));
                // Role rows follow the HashMap's iteration order, not the order in which the
                // servers were returned.
                items.addAll(roles.values());
            }

            items.add(new ListHeaderItem(getString2(R.string.ServersCAP)));
            for (ExchangeServer server : servers.getServers()) {
                items.add(new ServerItem(server));
            }
        }
        return items;
    }

    @Override
    public final void onItemAdded(ListItem item) {
        // Task rows open a screen with no arguments, chosen by the row's icon. A WrapperItem with
        // any other icon does nothing.
        if (item instanceof WrapperItem) {
            WrapperItem wrapperItem = (WrapperItem) item;
            if (wrapperItem.getIconResId() == R.drawable.database) {
                pushScreen(DatabaseListFragment.class);
            } else if (wrapperItem.getIconResId() == R.drawable.mail_bulk) {
                pushScreen(ActiveQueuesFragment.class);
            } else if (wrapperItem.getIconResId() == R.drawable.search) {
                pushScreen(MailboxListFragment.class);
            }
        } else if (item instanceof RoleItem) {
            RoleItem role = (RoleItem) item;
            // The role row passes both the role and the servers gathered for it while the list was
            // built.
            Bundle args = new Bundle();
            args.putSerializable("role", role.getItem());
            args.putSerializable("servers", role.getServers());
            openScreen(args, RoleServersFragment.class);
        } else if (item instanceof ServerItem) {
            ServerItem server = (ServerItem) item;
            Bundle args = new Bundle();
            args.putSerializable("server", server.getItem());
            openScreen(args, ServerDetailFragment.class);
        }
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.exchange_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    public final int getIconResource(Serializable data) {
        return R.drawable.envelope;
    }

    @Override
    public final String buildFooterText(Serializable data) {
        return getString2(R.string.Exchange);
    }

    @Override
    public final Integer getRefreshInterval() {
        return 60;
    }

    @Override
    public final String getSubtitle(Serializable data) {
        ExchangeServers s = (ExchangeServers) data;
        Context context = getContext();
        if (s == null) {
            return ResourceUtils.getString(context, R.string.loading);
        } else if (s.getServers().isEmpty()) {
            return ResourceUtils.getString(context, R.string.no_servers_found);
        }
        // The plural resource picks the wording from the count, for example one form for 1 server
        // and another for 5.
        return ResourceUtils.getQuantityString2(context, R.plurals.number_of_servers, s.getServers().size());
    }
}
