/*
 * Holds a performance counter's name, current value and whether a history exists, all read from a
 * SOAP object at construction.
 */
package com.prilatix.data.types.counter;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * A performance counter and its current value.
 */
public class Counter implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * A boxed Float, read with getFloatObject, so the field may hold null, which a primitive float
     * could not; callers check before unboxing.
     */
    private Float value;
    private boolean hasHistory;

    public Counter(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as counter");
        }
        name = KSoapUtil.getString(item, "Name");
        value = KSoapUtil.getFloatObject(item, "Value");
        hasHistory = KSoapUtil.getBoolean(item, "HasHistory");
    }

    public String getName() {
        return name;
    }

    public Float getValue() {
        return value;
    }

    public boolean isHasHistory() {
        return hasHistory;
    }
}
