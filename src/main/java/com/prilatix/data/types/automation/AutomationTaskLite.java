/*
 * Carries the id and name of one listed automation task, copied from a SOAP object in the
 * constructor and read back through getters; with no setters, the values stay as parsed.
 */
package com.prilatix.data.types.automation;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * An automation task as listed: its id and name.
 */
public class AutomationTaskLite implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;

    public AutomationTaskLite(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as automation task lite");
        }
        id = KSoapUtil.getLong(item, "Id");
        name = KSoapUtil.getString(item, "Name");
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
