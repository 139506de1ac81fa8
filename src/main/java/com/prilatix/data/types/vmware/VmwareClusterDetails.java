/*
 * Extends the cluster record with error text and the cluster's hosts. super(o) parses the base
 * fields first, then the extra properties are read from the same object.
 */
package com.prilatix.data.types.vmware;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.util.ArrayList;

public class VmwareClusterDetails extends VmwareCluster {

    private static final long serialVersionUID = -8888471253193858200L;

    /**
     * Set only from a SoapPrimitive value, otherwise left null.
     */
    public String Error;

    public ArrayList<VmwareHost> Hosts;

    public VmwareClusterDetails(SoapObject o) {
        super(o);
        Object p;
        // Allocated before any parsing, so Hosts is empty rather than null when the property is
        // absent or not a SoapObject.
        Hosts = new ArrayList<VmwareHost>();
        if (o == null) {
            throw new RuntimeException("Invalid item as VMware cluster detail.");
        }
        if (o.hasProperty("Error")) {
            p = o.getProperty("Error");
            if (p != null && (p instanceof SoapPrimitive)) {
                Error = p.toString();
            }
        }

        if (o.hasProperty("Hosts")) {
            p = o.getProperty("Hosts");
            if (p != null && (p instanceof SoapObject)) {
                SoapObject host = (SoapObject) p;
                // Only SoapObject entries become hosts; other entries are skipped silently, so Hosts may
                // hold fewer items than the property count.
                for (int i = 0; i < host.getPropertyCount(); i++) {
                    p = host.getProperty(i);
                    if (p instanceof SoapObject) {
                        Hosts.add(new VmwareHost((SoapObject) p));
                    }
                }
            }
        }
    }
}
