/*
 * Extends the add-on agent settings for an OS patch policy with the number of systems the policy
 * is assigned to.
 */
package com.prilatix.data.types.ospatch;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.addon.AddonAgentSettings;

import org.ksoap2.serialization.SoapObject;

public class OSPatchPolicyInformation extends AddonAgentSettings {
    private static final long serialVersionUID = 2405677557219511921L;

    private int systemsAssignedCount;

    public OSPatchPolicyInformation(SoapObject soapObject) {
        // Java requires the super call to come first, so the parent constructor receives the
        // object before the null check below runs.
        super(soapObject);

        if(soapObject == null)
            throw new RuntimeException("Invalid item as OS Patch Policy Information");

        // Passes 0 as the fallback value for the assigned-systems count.
        systemsAssignedCount = KSoapUtil.getInt(soapObject, "SystemsAssignedCount", 0);
    }

    public int getSystemsAssignedCount() {
        return systemsAssignedCount;
    }

    public void setSystemsAssignedCount(int systemsAssignedCount) {
        this.systemsAssignedCount = systemsAssignedCount;
    }
}
