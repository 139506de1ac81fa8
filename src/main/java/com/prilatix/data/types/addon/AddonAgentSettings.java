/*
 * Reads an addon policy's numeric id and name from the Id and Name properties, on top of what
 * AddonBase reads from the same object.
 */
package com.prilatix.data.types.addon;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * An addon policy (settings applied to agents): its id and name.
 */
public class AddonAgentSettings extends AddonBase {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;

    public AddonAgentSettings(SoapObject item) {
        // The base class gets the object before the two fields here are read.
        super(item);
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
