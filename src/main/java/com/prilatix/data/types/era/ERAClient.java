/*
 * Holds one client known to the antivirus console: its identifier, name and product name, copied
 * by property name from a SOAP object in the constructor and never changed afterwards.
 */
package com.prilatix.data.types.era;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * A client of the antivirus console.
 */
public class ERAClient implements Serializable {
    private static final long serialVersionUID = 1L;

    private String identifier;
    private String name;
    private String productName;

    public ERAClient(SoapObject item) {
        // A null item throws a RuntimeException before any field is read.
        if (item == null) {
            throw new RuntimeException("Invalid item as era client");
        }
        identifier = KSoapUtil.getString(item, "Identifier");
        name = KSoapUtil.getString(item, "Name");
        productName = KSoapUtil.getString(item, "ProductName");
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getProductName() {
        return productName;
    }
}
