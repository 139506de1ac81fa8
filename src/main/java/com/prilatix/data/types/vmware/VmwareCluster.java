/*
 * Reads a cluster's identifier, name and description from a SOAP object, checking each property's
 * presence and type in turn. A missing or complex-typed property leaves its field unset without
 * error, while a null object throws.
 */
package com.prilatix.data.types.vmware;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;

/**
 * Each field stays null unless the property's value is a SoapPrimitive instance, which is stored through
 * toString().
 */
public class VmwareCluster implements Serializable {

    private static final long serialVersionUID = 8590398262229290856L;

    public String Identifier;

    public String Name;

    public String Description;

    public VmwareCluster(SoapObject o) {
        if (o == null) {
            throw new RuntimeException("Invalid item as VMware cluster.");
        }
        // Shared by the three lookups; each branch assigns it before reading it.
        Object p;
        if (o.hasProperty("Identifier")) {
            p = o.getProperty("Identifier");
            if (p != null && (p instanceof SoapPrimitive)) {
                Identifier = p.toString();
            }
        }

        if (o.hasProperty("Name")) {
            p = o.getProperty("Name");
            if (p != null && (p instanceof SoapPrimitive)) {
                Name = p.toString();
            }
        }

        if (o.hasProperty("Description")) {
            p = o.getProperty("Description");
            if (p != null && (p instanceof SoapPrimitive)) {
                Description = p.toString();
            }
        }
    }
}
