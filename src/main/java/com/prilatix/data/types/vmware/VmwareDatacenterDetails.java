/*
 * Parses a datacenter detail response. super(o) reads the base datacenter fields. This constructor
 * then reads Error and walks the Clusters and Hosts containers, turning each SoapObject child into
 * a VmwareCluster or VmwareHost. The two lists are filled from separate properties, and the code
 * does not relate hosts to clusters.
 */
package com.prilatix.data.types.vmware;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.util.ArrayList;

/**
 * Adds error text plus cluster and host lists; both lists are non-null after construction and stay
 * empty when no SoapObject entries are found.
 */
public class VmwareDatacenterDetails extends VMwareDatacenter {

    private static final long serialVersionUID = 3534721067005942101L;

    public ArrayList<VmwareCluster> Clusters;

    public String Error;

    public ArrayList<VmwareHost> Hosts;

    public VmwareDatacenterDetails(SoapObject o) {
        // Runs before the lists are allocated and before this class's own null check, so whatever
        // the superclass does with a null object happens first.
        super(o);

        Object p;
        Hosts = new ArrayList<VmwareHost>();
        Clusters = new ArrayList<VmwareCluster>();

        if (o == null) {
            throw new RuntimeException("Invalid item as VMware Datacenter details.");
        }
        if (o.hasProperty("Error")) {
            p = o.getProperty("Error");
            if (p != null && (p instanceof SoapPrimitive)) {
                Error = p.toString();
            }
        }

        if (o.hasProperty("Clusters")) {
            p = o.getProperty("Clusters");
            if (p != null && (p instanceof SoapObject)) {
                SoapObject cluster = (SoapObject) p;
                for (int i = 0; i < cluster.getPropertyCount(); i++) {
                    p = cluster.getProperty(i);
                    if (p instanceof SoapObject) {
                        // Each entry is parsed as a plain VmwareCluster, so only its identifier,
                        // name and description are kept; any Error or Hosts inside the cluster
                        // entry are not read.
                        Clusters.add(new VmwareCluster((SoapObject) p));
                    }
                }
            }
        }

        if (o.hasProperty("Hosts")) {
            p = o.getProperty("Hosts");
            if (p != null && (p instanceof SoapObject)) {
                SoapObject host = (SoapObject) p;
                // As with clusters, entries that are not SoapObject are skipped without error.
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
