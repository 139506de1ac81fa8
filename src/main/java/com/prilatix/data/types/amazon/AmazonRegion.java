/*
 * Reads a region's identifier and display name from the Identifier and Name properties of a SOAP
 * object; both are kept as received strings.
 */
package com.prilatix.data.types.amazon;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * An AWS region: its identifier and display name.
 */
public class AmazonRegion implements Serializable {
    private static final long serialVersionUID = 1L;

    private String identifier;
    private String name;

    public AmazonRegion(SoapObject item) {
        // A null object throws, with a message naming the type.
        if (item == null) {
            throw new RuntimeException("Invalid item as amazon region");
        }
        identifier = KSoapUtil.getString(item, "Identifier");
        name = KSoapUtil.getString(item, "Name");
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }
}
