/*
 * Reads a script category's numeric id and name from the Id and Name properties of a SOAP object;
 * both are set once and only read afterwards.
 */
package com.prilatix.data.types.automation;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * A category of ad-hoc scripts.
 */
public class AutomationScriptCategory implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;

    public AutomationScriptCategory(SoapObject item) {
        // A null object throws, with a message naming the type.
        if (item == null) {
            throw new RuntimeException("Invalid item as automation script category");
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
