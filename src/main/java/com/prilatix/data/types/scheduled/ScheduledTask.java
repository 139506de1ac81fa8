/*
 * Holds one scheduled task parsed from a SOAP object, with public fields that callers read and
 * write directly instead of through accessors.
 */
package com.prilatix.data.types.scheduled;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class ScheduledTask implements Serializable {
    private static final long serialVersionUID = 7089831853709403339L;

    public String Name;
    public String Description;
    public String Path;
    public boolean Enabled;
    public String State;
    public Date LastRunTime;
    /**
     * Boxed Boolean so getBooleanOrNull can leave it null, giving three states: true, false or
     * none, unlike the plain boolean Enabled.
     */
    public Boolean LastTaskSucceeded;

    public ScheduledTask(SoapObject item) {
        Name = "";
        Description = "";
        Path = "";
        Enabled = true;
        State = "";
        LastRunTime = null;
        if (item == null) {
            throw new RuntimeException("Invalid item as scheduled task");
        }
        Name = KSoapUtil.getString(item, "Name");
        Description = KSoapUtil.getString(item, "Description");
        Path = KSoapUtil.getString(item, "Path");
        Enabled = KSoapUtil.getBoolean(item, "Enabled");
        State = KSoapUtil.getString(item, "State");
        // LastRunTime is read with getDate while the other types here use getIsoDate, so its
        // format follows that helper.
        LastRunTime = KSoapUtil.getDate(item, "LastRunTime");
        LastTaskSucceeded = KSoapUtil.getBooleanOrNull(item, "LastTaskSucceeded");
    }
}
