/*
 * Extends TriggerLite with a description taken from the item's Description property. super(item)
 * must run first, so the null check here runs only after the base constructor has already received
 * the item.
 */
package com.prilatix.data.types.trigger;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

public class Trigger extends TriggerLite {
    private static final long serialVersionUID = 5653014890888028523L;

    private String description;

    public Trigger(SoapObject item) {
        super(item);

        if (item == null) {
            throw new RuntimeException("Invalid item as trigger");
        }

        description = KSoapUtil.getString(item, "Description");
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
