/*
 * Reads three counters from the SOAP answer to an addon command sent to many systems: the systems
 * targeted, the successes and the errors. Each count is stored as read; nothing checks that
 * successes and errors add up to the total.
 */
package com.prilatix.data.types.addon;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * Outcome of an addon command sent to many systems.
 */
public class AddonsExecuteSystemsCommandWithCount implements Serializable {
    private static final long serialVersionUID = 1L;

    private int totalSystems;
    private int successCount;
    private int errorCount;

    public AddonsExecuteSystemsCommandWithCount(SoapObject item) {
        // A null answer throws instead of reporting zero systems.
        if (item == null) {
            throw new RuntimeException("Invalid item as addons execute systems command with count");
        }
        totalSystems = KSoapUtil.getInt(item, "TotalSystems");
        successCount = KSoapUtil.getInt(item, "SuccessCount");
        errorCount = KSoapUtil.getInt(item, "ErrorCount");
    }

    public int getTotalSystems() {
        return totalSystems;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public int getErrorCount() {
        return errorCount;
    }
}
