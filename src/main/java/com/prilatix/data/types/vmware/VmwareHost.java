package com.prilatix.data.types.vmware;

import eq.j_2;
import eq.k_2;

import java.io.Serializable;

/**
 * String fields follow the same rule as VmwareCluster: they stay null unless the value is a k_2
 * instance.
 */
public class VmwareHost implements Serializable {

    private static final long serialVersionUID = -4401042438505076804L;

    public String Identifier;

    public String Name;

    public String Description;

    public VmwareHostState State;

    public VmwareHost(j_2 o) {
        if (o == null) {
            throw new RuntimeException("Invalid item as VMware host");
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
        if (o.o("State")) {
            p = o.k("State");
            if (p != null && (p instanceof k_2)) {
                try {
                    // valueOf needs an exact, case-sensitive constant name; any mismatch maps to
                    // UNKNOWN instead of failing the host. State stays null when no k_2 value is
                    // present.
                    State = VmwareHostState.valueOf(p.toString());
                } catch (Exception ex) {
                    State = VmwareHostState.UNKNOWN;
                }
            }
        }
    }
}
