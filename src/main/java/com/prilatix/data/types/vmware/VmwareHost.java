package com.prilatix.data.types.vmware;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;

/**
 * String fields follow the same rule as VmwareCluster: they stay null unless the value is a SoapPrimitive
 * instance.
 */
public class VmwareHost implements Serializable {

    private static final long serialVersionUID = -4401042438505076804L;

    public String Identifier;

    public String Name;

    public String Description;

    public VmwareHostState State;

    public VmwareHost(SoapObject o) {
        if (o == null) {
            throw new RuntimeException("Invalid item as VMware host");
        }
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
        if (o.hasProperty("State")) {
            p = o.getProperty("State");
            if (p != null && (p instanceof SoapPrimitive)) {
                try {
                    // valueOf needs an exact, case-sensitive constant name; any mismatch maps to
                    // UNKNOWN instead of failing the host. State stays null when no SoapPrimitive value is
                    // present.
                    State = VmwareHostState.valueOf(p.toString());
                } catch (Exception ex) {
                    State = VmwareHostState.UNKNOWN;
                }
            }
        }
    }
}
