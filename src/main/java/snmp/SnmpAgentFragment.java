/*
 * Shows the SNMP variables of one agent, or of the selected computer itself when opened with the
 * WITHOUT_AGENT_EXTRAS flag, and reports a refresh interval of 5. setupContext must run first,
 * because it reads the agent and the flag from the arguments. When the flag is off,
 * loadInBackground, getSubtitle and buildFooterText all dereference the agent.
 */
package snmp;

import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.snmp.SNMPAgent;
import com.prilatix.data.types.snmp.SNMPAgentVariable;
import com.prilatix.data.types.snmp.SNMPAgentVariables;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.adhoc.ListHeaderItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.snmp.SnmpVariableItem;
import app.util3.ResourceUtils;

public final class SnmpAgentFragment extends DetailsListController
{
    private SNMPAgent agent;
    private boolean withoutAgent = false;

    @Override
    public final Serializable loadInBackground(ComputerMonitorClient client) {
        // With the flag set, a null agent identifier is sent and the agent field is not touched.
        return this.withoutAgent?client.getSnmpAgentVariables(PcMonitorApp.getComputer().Identifier, (String)null):client.getSnmpAgentVariables(PcMonitorApp.getComputer().Identifier, this.agent.getIdentifier());
    }

    @Override
    public final void setupContext(Bundle savedState, Bundle arguments) {
        if(arguments != null) {
            this.agent = (SNMPAgent)arguments.getSerializable("agent");
            this.withoutAgent = arguments.getBoolean("WITHOUT_AGENT_EXTRAS", false);
        }

        // Fails at once when neither an agent nor the flag was supplied, since every agent-based
        // branch would otherwise hit a null agent.
        if(!this.withoutAgent && this.agent == null) {
            throw new RuntimeException("snmp agent not found");
        }
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(this.getContext(), R.string.snmp_agent_title, new Object[]{PcMonitorApp.getComputer().Name});
    }

    @Override
    public final Integer getRefreshInterval() {
        return 5;
    }

    @Override
    public final int getIconResource(Serializable data) {
        // The cast result is not used, so the icon is always the router drawable.
        SNMPAgentVariables result = (SNMPAgentVariables)data;
        return R.drawable.router;
    }

    @Override
    public final String getSubtitle(Serializable data) {
        SNMPAgentVariables result = (SNMPAgentVariables)data;
        // Subtitle and footer come from the computer or the agent depending on the flag, never
        // from the loaded variables.
        return this.withoutAgent?PcMonitorApp.getComputer().Description:this.agent.getDescription();
    }

    @Override
    public final String buildFooterText(Serializable data) {
        SNMPAgentVariables result = (SNMPAgentVariables)data;
        return this.withoutAgent?PcMonitorApp.getComputer().Name:this.agent.getName();
    }

    @Override
    protected final ArrayList buildItems(Serializable data) {
        SNMPAgentVariables result = (SNMPAgentVariables)data;
        ArrayList items = new ArrayList();
        // The Variables header always comes first. Below it is either a single loading row or one
        // SnmpVariableItem per variable, in the order the result iterates them.
        items.add(new ListHeaderItem(this.getString2(R.string.Variables)));
        if(result == null) {
            items.add(new WrapperItem(R.drawable.search, R.drawable.search, this.getString2(R.string.loading_variables), null, false));
        } else {
            Iterator iterator = result.getVariables().iterator();

            while(iterator.hasNext()) {
                SNMPAgentVariable variable = (SNMPAgentVariable)iterator.next();
                items.add(new SnmpVariableItem(variable));
            }
        }

        return items;
    }
}
