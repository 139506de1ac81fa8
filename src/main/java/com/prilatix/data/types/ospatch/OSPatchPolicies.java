/*
 * Holds the OS patch policies available in a SOAP response, each parsed as AddonAgentSettings,
 * together with the id of the policy currently in effect.
 */
package com.prilatix.data.types.ospatch;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.addon.AddonAgentSettings;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OSPatchPolicies implements Serializable {
    private static final long serialVersionUID = 6967826554682269377L;

    /**
     * No setter replaces this list; callers change it only through the list that getPolicies
     * returns.
     */
    private List<AddonAgentSettings> policies = new ArrayList<AddonAgentSettings>();
    private Long currentPolicyId;

    public OSPatchPolicies(SoapObject soapObject) {
        if(soapObject == null)
            throw new RuntimeException("Invalid item as Os patch policies");

        List<SoapObject> properties = KSoapUtil.getSoapProperties(soapObject, "Policies");
        for (SoapObject policy : properties) {
            policies.add(new AddonAgentSettings(policy));
        }

        // The field is a boxed Long, so it can be null.
        currentPolicyId = KSoapUtil.getLongObject(soapObject, "CurrentPolicyId");
    }

    public Long getCurrentPolicyId() {
        return currentPolicyId;
    }

    public List<AddonAgentSettings> getPolicies() {
        return policies;
    }

    public void setCurrentPolicyId(Long currentPolicyId) {
        this.currentPolicyId = currentPolicyId;
    }
}
