/*
 * Reads a site's id and name from one SOAP element; both are set only in the constructor and read
 * back through getters.
 */
package com.prilatix.data.types.site;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * A site of an organization.
 */
public class Site implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;

    public Site(SoapObject item) {
        // A null element throws a RuntimeException instead of yielding a site with id zero.
        if (item == null) {
            throw new RuntimeException("Invalid item as site");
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
