/*
 * Builds one XenServerVM per SOAP child under VirtualMachines, in the order KSoapUtil returns
 * them, and a null item or child throws. getVirtualMachines hands out the list itself, so changes
 * a caller makes to it show here.
 */
package com.prilatix.data.types.xen;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The virtual machines of a XenServer host.
 */
public class XenServerVMs implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<XenServerVM> virtualMachines = new ArrayList<>();

    public XenServerVMs(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as xen serverv ms");
        }
        for (SoapObject child : KSoapUtil.getSoapProperties(item, "VirtualMachines")) {
            virtualMachines.add(new XenServerVM(child));
        }
    }

    public ArrayList<XenServerVM> getVirtualMachines() {
        return virtualMachines;
    }
}
