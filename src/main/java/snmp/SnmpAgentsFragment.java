/*
 * Lists the SNMP agents reported for the selected computer and opens the detail screen for a
 * chosen one. buildItems shows a loading footer until data arrives, then one SnmpAgentItem per
 * agent plus a pluralised count footer. onItemAdded hands the agent over under the "agent" key
 * that SnmpAgentFragment.setupContext reads.
 */
package snmp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.ListHelper;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.snmp.SNMPAgent;
import com.prilatix.data.types.snmp.SNMPAgents;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.snmp.SnmpAgentItem;
import app.util3.ResourceUtils;

public final class SnmpAgentsFragment extends ListController
{
    @Override
    public final Serializable loadInBackground(ComputerMonitorClient client) {
        return client.getSnmpAgents(PcMonitorApp.getComputer().Identifier);
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(this.getContext(), R.string.snmp_agents_title, new Object[]{PcMonitorApp.getComputer().Name});
    }

    @Override
    public final Integer getRefreshInterval() {
        return 15;
    }

    @Override
    protected final ArrayList buildItems(Serializable data) {
        SNMPAgents result = (SNMPAgents)data;
        Context context = this.getContext();
        ArrayList items = new ArrayList();
        if(result == null) {
            items.add(new FooterItem(context.getString(R.string.loading_agents)));
        } else {
            Iterator iterator = result.getAgents().iterator();

            while(iterator.hasNext()) {
                SNMPAgent agent = (SNMPAgent)iterator.next();
                items.add(new SnmpAgentItem(agent));
            }

            // The count comes from the same agents list that was iterated, so with three agents
            // the agents_found plural is resolved with 3.
            ListHelper.addCountFooter(ResourceUtils.getQuantityString2(context, R.plurals.agents_found, result.getAgents().size()), items);
        }

        return items;
    }

    @Override
    public final void onItemAdded(ListItem item) {
        if(item instanceof SnmpAgentItem) {
            // Only agent rows navigate. The WITHOUT_AGENT_EXTRAS flag is not set, so the detail
            // screen needs this agent to be present.
            Bundle args = new Bundle();
            args.putSerializable("agent", ((SnmpAgentItem)item).getItem());
            this.openScreen(args, SnmpAgentFragment.class);
        }

    }
}
