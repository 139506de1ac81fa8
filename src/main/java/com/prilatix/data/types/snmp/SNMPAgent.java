/*
 * Reads an SNMP agent's identifier, name and description from a SOAP element; all three are text,
 * set once in the constructor and only read afterwards.
 */
package com.prilatix.data.types.snmp;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * An SNMP agent watched by the system.
 */
public class SNMPAgent implements Serializable {
    private static final long serialVersionUID = 1L;

    private String identifier;
    private String name;
    private String description;

    public SNMPAgent(SoapObject item) {
        // Throws a RuntimeException on a null element, so no agent is built with every field null.
        if (item == null) {
            throw new RuntimeException("Invalid item as snmp agent");
        }
        identifier = KSoapUtil.getString(item, "Identifier");
        name = KSoapUtil.getString(item, "Name");
        description = KSoapUtil.getString(item, "Description");
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
