/*
 * Reads the settings of one SCOM task from a SOAP element: its name, description, category,
 * comment, timeout and two flags. An error flag and error text arrive in the same element as the
 * settings rather than in a separate response, and all fields are set once in the constructor.
 */
package com.prilatix.data.types.scom;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * A SCOM task with its settings, or the error that came instead.
 */
public class SCOMMonitoredObjectTaskDetails implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String description;
    private String category;
    private String comment;
    private int timeout;
    private boolean enabled;
    private boolean remotable;
    private boolean hasError;
    private String error;

    public SCOMMonitoredObjectTaskDetails(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as scom monitored object task details");
        }
        name = KSoapUtil.getString(item, "Name");
        description = KSoapUtil.getString(item, "Description");
        category = KSoapUtil.getString(item, "Category");
        comment = KSoapUtil.getString(item, "Comment");
        // Timeout is read with getInt into a primitive int, and Enabled and Remotable below go
        // into primitive booleans, so none of these three can hold null.
        timeout = KSoapUtil.getInt(item, "Timeout");
        enabled = KSoapUtil.getBoolean(item, "Enabled");
        remotable = KSoapUtil.getBoolean(item, "Remotable");
        // HasError and Error are read last, but every field is read regardless of the flag: the
        // constructor does not skip the settings when an error is reported.
        hasError = KSoapUtil.getBoolean(item, "HasError");
        error = KSoapUtil.getString(item, "Error");
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public String getComment() {
        return comment;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRemotable() {
        return remotable;
    }

    public boolean isHasError() {
        return hasError;
    }

    public String getError() {
        return error;
    }
}
