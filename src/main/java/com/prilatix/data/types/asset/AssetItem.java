/*
 * Holds one asset field read from the Category, Name and Value properties of a SOAP object,
 * exposed through read-only getters. All three values are kept as received strings.
 */
package com.prilatix.data.types.asset;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * One asset field: its category, name and value.
 */
public class AssetItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String category;
    private String name;
    private String value;

    public AssetItem(SoapObject item) {
        // A null object throws rather than giving an item whose fields are all unset.
        if (item == null) {
            throw new RuntimeException("Invalid item as asset item");
        }
        category = KSoapUtil.getString(item, "Category");
        name = KSoapUtil.getString(item, "Name");
        value = KSoapUtil.getString(item, "Value");
    }

    public String getGategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
