package com.prilatix.data.types.vmware;

import eq.j_2;
import eq.k_2;

import java.util.ArrayList;

public class VmwareClusterDetails extends VmwareCluster {

    private static final long serialVersionUID = -8888471253193858200L;

    public String Error;

    public ArrayList<VmwareHost> Hosts;

    public VmwareClusterDetails(j_2 o) {
        // super(o) runs first, so a null o already throws from VmwareCluster with that class's
        // message.
        super(o);
        Object p;
        Hosts = new ArrayList<VmwareHost>();
        if (o == null) {
            throw new RuntimeException("Invalid item as VMware cluster detail.");
        }
        if (o.o("Error")) {
            p = o.k("Error");
            if (p != null && (p instanceof k_2)) {
                Error = p.toString();
            }
        }

        if (o.o("Hosts")) {
            p = o.k("Hosts");
            if (p != null && (p instanceof j_2)) {
                j_2 host = (j_2) p;
                // Only j_2 entries become hosts; other entries are skipped silently, so Hosts may
                // hold fewer items than the property count.
                for (int i = 0; i < host.getPropertyCount(); i++) {
                    p = host.getProperty(i);
                    if (p instanceof j_2) {
                        Hosts.add(new VmwareHost((j_2) p));
                    }
                }
            }
        }
    }
}
