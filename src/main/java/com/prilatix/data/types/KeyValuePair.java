/*
 * Reads a key and its value from the Key and Value properties of a SOAP object and keeps them
 * read-only.
 */
package com.prilatix.data.types;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * A key and its value.
 */
public class KeyValuePair implements Serializable {
    private static final long serialVersionUID = 1L;

    private String key;
    private String value;

    public KeyValuePair(SoapObject item) {
        // A null object throws instead of giving a pair with both fields unset.
        if (item == null) {
            throw new RuntimeException("Invalid item as key value pair");
        }
        key = KSoapUtil.getString(item, "Key");
        value = KSoapUtil.getString(item, "Value");
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
