/*
 * Reads one organization's id and name from a SOAP element into a serializable object; both are
 * set only in the constructor and read back through getters.
 */
package com.prilatix.data.types.organization;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * An organization (company) of the account.
 */
public class Organization implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;

    public Organization(SoapObject item) {
        // A null element fails at once with a RuntimeException instead of leaving an organization
        // with id zero and no name.
        if (item == null) {
            throw new RuntimeException("Invalid item as organization");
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
