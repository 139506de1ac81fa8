package com.prilatix.data.types.vmware;

import eq.j_2;
import eq.k_2;

import java.io.Serializable;

/**
 * Each field stays null unless the property's value is a k_2 instance, which is stored through
 * toString().
 */
public class VmwareCluster implements Serializable {

    private static final long serialVersionUID = 8590398262229290856L;

    public String Identifier;

    public String Name;

    public String Description;

    public VmwareCluster(j_2 o) {
        if (o == null) {
            throw new RuntimeException("Invalid item as VMware cluster.");
        }
        Object p;
        if (o.o("Identifier")) {
            p = o.k("Identifier");
            if (p != null && (p instanceof k_2)) {
                Identifier = p.toString();
            }
        }

        if (o.o("Name")) {
            p = o.k("Name");
            if (p != null && (p instanceof k_2)) {
                Name = p.toString();
            }
        }

        if (o.o("Description")) {
            p = o.k("Description");
            if (p != null && (p instanceof k_2)) {
                Description = p.toString();
            }
        }
    }
}
