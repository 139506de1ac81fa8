/*
 * Parses an identifier, a scheduled time and a status from a SOAP object; the constructor rejects
 * a null item and setters replace each field afterwards.
 */
package com.prilatix.data.types.scom;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class SCOMMonitoredObjectTaskResult implements Serializable {
    private static final long serialVersionUID = 7442617090514921442L;

    private String identifier;
    private Date timeScheduled;
    private SCOMMonitoredObjectTaskStatus status;

    public SCOMMonitoredObjectTaskResult(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as SCOM monitored object task result");
        }
        identifier = KSoapUtil.getString(item, "Identifier");
        // TimeScheduled is parsed with getIsoDate, as are the other date fields of these SCOM
        // types.
        timeScheduled = KSoapUtil.getIsoDate(item, "TimeScheduled");
        // Unknown is passed to getEnum as the fallback for Status, unlike Type in the monitored
        // object classes, whose fallback is Computer.
        status = KSoapUtil.getEnum(item, "Status", SCOMMonitoredObjectTaskStatus.class, SCOMMonitoredObjectTaskStatus.Unknown);
    }

    public String getIdentifier() {
        return identifier;
    }

    public SCOMMonitoredObjectTaskStatus getStatus() {
        return status;
    }

    public Date getTimeScheduled() {
        return timeScheduled;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setStatus(SCOMMonitoredObjectTaskStatus status) {
        this.status = status;
    }

    public void setTimeScheduled(Date timeScheduled) {
        this.timeScheduled = timeScheduled;
    }
}
