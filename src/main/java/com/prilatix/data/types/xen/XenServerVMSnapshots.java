/*
 * Builds one XenServerVMSnapshot per SOAP child under Snapshots, keeping KSoapUtil's order. A null
 * item throws here and a null child throws in XenServerVMSnapshot. The list starts empty, so it
 * stays empty when the loop finds no children.
 */
package com.prilatix.data.types.xen;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The snapshots of a XenServer virtual machine.
 */
public class XenServerVMSnapshots implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<XenServerVMSnapshot> snapshots = new ArrayList<>();

    public XenServerVMSnapshots(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as xen servervm snapshots");
        }
        for (SoapObject child : KSoapUtil.getSoapProperties(item, "Snapshots")) {
            snapshots.add(new XenServerVMSnapshot(child));
        }
    }

    public ArrayList<XenServerVMSnapshot> getSnapshots() {
        return snapshots;
    }
}
