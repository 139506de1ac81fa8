/*
 * Reads one vSphere alarm from a SOAP element: identifier, name, description, a VMwareAlarmState,
 * the time it fired and whether it is acknowledged. All fields are set in the constructor;
 * acknowledged is the only one that can change afterwards, through its setter.
 */
package com.prilatix.data.types.vmware;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

/**
 * A triggered vSphere alarm.
 */
public class VMwareAlarm implements Serializable {
    private static final long serialVersionUID = 1L;

    private String identifier;
    private String name;
    private String description;
    private VMwareAlarmState state;
    private Date time;
    private boolean acknowledged;

    public VMwareAlarm(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as v mware alarm");
        }
        identifier = KSoapUtil.getString(item, "Identifier");
        name = KSoapUtil.getString(item, "Name");
        description = KSoapUtil.getString(item, "Description");
        // getEnum turns the State text into a VMwareAlarmState constant; no default constant is
        // passed.
        state = KSoapUtil.getEnum(item, "State", VMwareAlarmState.class);
        time = KSoapUtil.getIsoDate(item, "Time");
        acknowledged = KSoapUtil.getBoolean(item, "Acknowledged");
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public VMwareAlarmState getState() {
        return state;
    }

    public Date getTime() {
        return time;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /**
     * Changes only this object; nothing here sends the new value to the server.
     */
    public void setAcknowledged(boolean value) {
        acknowledged = value;
    }
}
