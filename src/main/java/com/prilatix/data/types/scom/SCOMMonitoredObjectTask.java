/*
 * Reads a runnable SCOM task's identifier, name and description from a SOAP element; all three are
 * text, set once in the constructor.
 */
package com.prilatix.data.types.scom;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * A task that can run on a monitored SCOM object.
 */
public class SCOMMonitoredObjectTask implements Serializable {
    private static final long serialVersionUID = 1L;

    private String identifier;
    private String name;
    private String description;

    public SCOMMonitoredObjectTask(SoapObject item) {
        // A null element throws a RuntimeException with a message naming this type, so a bad entry
        // stops the parse instead of becoming an empty task.
        if (item == null) {
            throw new RuntimeException("Invalid item as scom monitored object task");
        }
        identifier = KSoapUtil.getString(item, "Identifier");
        name = KSoapUtil.getString(item, "Name");
        description = KSoapUtil.getString(item, "Description");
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
}
