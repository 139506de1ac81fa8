/*
 * Holds a scope's id, name and description, built either from plain values or from a SOAP element.
 * The fields are final, so each of the two constructors sets all three, and the object stays the
 * same afterwards.
 */
package com.prilatix.data.types.scope;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * A system scope as listed: its id, name and description.
 */
public class SystemScopeLite implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long id;
    private final String name;
    private final String description;

    public SystemScopeLite(long id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    /**
     * This constructor throws a RuntimeException on a null element; the value constructor above
     * accepts any values, null text included.
     */
    public SystemScopeLite(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as system scope");
        }
        id = KSoapUtil.getLong(item, "Id");
        name = KSoapUtil.getString(item, "Name");
        description = KSoapUtil.getString(item, "Description");
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
