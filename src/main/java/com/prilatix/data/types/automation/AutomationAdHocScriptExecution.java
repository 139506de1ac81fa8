/*
 * Reads one run of an ad-hoc script from a SOAP object: its id, start time, duration and state,
 * each through the matching KSoapUtil reader. The fields are set once here and only read
 * afterwards.
 */
package com.prilatix.data.types.automation;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

/**
 * One run of an ad-hoc script.
 */
public class AutomationAdHocScriptExecution implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private Date startTime;
    private String duration;
    private AutomationAdHocScriptExecutionState state;

    public AutomationAdHocScriptExecution(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as automation ad hoc script execution");
        }
        id = KSoapUtil.getLong(item, "Id");
        // Read as an ISO date into a Date.
        startTime = KSoapUtil.getIsoDate(item, "StartTime");
        // The duration stays the received string; it is not parsed into a number.
        duration = KSoapUtil.getString(item, "Duration");
        // The State property is turned into the enum constant by getEnum.
        state = KSoapUtil.getEnum(item, "State", AutomationAdHocScriptExecutionState.class);
    }

    public long getId() {
        return id;
    }

    public Date getStartTime() {
        return startTime;
    }

    public String getDuration() {
        return duration;
    }

    public AutomationAdHocScriptExecutionState getState() {
        return state;
    }
}
