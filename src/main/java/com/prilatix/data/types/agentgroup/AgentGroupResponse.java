/*
 * Wraps the agent groups returned by a SOAP call, building one AgentGroup per child of the
 * AgentGroups element.
 */
package com.prilatix.data.types.agentgroup;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class AgentGroupResponse implements Serializable
{
    private static final long serialVersionUID = 8261910618977686919L;

    private ArrayList<AgentGroup> agentGroups;

    public ArrayList<AgentGroup> getAgentGroups()
    {
        return agentGroups;
    }

    public void setAgentGroups(ArrayList<AgentGroup> agentGroups)
    {
        this.agentGroups = agentGroups;
    }

    public AgentGroupResponse(SoapObject soapObject)
    {
        if (soapObject == null)
        {
            throw new RuntimeException("Invalid item as agent group response");
        }

        ArrayList<SoapObject> soapAgentGroups = KSoapUtil.getSoapProperties(soapObject, "AgentGroups");
        // When getSoapProperties returns null for AgentGroups, agentGroups stays null rather than
        // becoming an empty list, so callers must check for null before iterating.
        if (soapAgentGroups != null)
        {
            agentGroups = new ArrayList<AgentGroup>();
            
            for (SoapObject agentGroup : soapAgentGroups)
            {                
                agentGroups.add(new AgentGroup(agentGroup));
            }
        }        
    }    
}
