package com.prilatix.data.types.vmware;

import eq.j_2;
import eq.k_2;

import java.util.ArrayList;

/**
 * Adds error text plus cluster and host lists; both lists are non-null after construction and stay
 * empty when no j_2 entries are found.
 */
public class VmwareDatacenterDetails extends VMwareDatacenter {

    private static final long serialVersionUID = 3534721067005942101L;

    public ArrayList<VmwareCluster> Clusters;

    public String Error;

    public ArrayList<VmwareHost> Hosts;

    public VmwareDatacenterDetails(j_2 o) {
        super(o);

        Object p;
        Hosts = new ArrayList<VmwareHost>();
        Clusters = new ArrayList<VmwareCluster>();

        if (o == null) {
            throw new RuntimeException("Invalid item as VMware Datacenter details.");
        }
        if (o.o("Error")) {
            p = o.k("Error");
            if (p != null && (p instanceof k_2)) {
                Error = p.toString();
            }
        }

        if (o.o("Clusters")) {
            p = o.k("Clusters");
            if (p != null && (p instanceof j_2)) {
                j_2 cluster = (j_2) p;
                // Entries are built as plain VmwareCluster, not VmwareClusterDetails, so nested
                // clusters carry no hosts or error text.
                for (int i = 0; i < cluster.getPropertyCount(); i++) {
                    p = cluster.getProperty(i);
                    if (p instanceof j_2) {
                        Clusters.add(new VmwareCluster((j_2) p));
                    }
                }
            }
        }

        if (o.o("Hosts")) {
            p = o.k("Hosts");
            if (p != null && (p instanceof j_2)) {
                j_2 host = (j_2) p;
                // As with clusters, entries that are not j_2 are skipped without error.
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
