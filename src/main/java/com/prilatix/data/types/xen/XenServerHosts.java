/*
 * Wraps each SOAP child under Hosts in a XenServerHost, in the order KSoapUtil yields them. A null
 * item throws here, and a null child throws through XenServerHost's own check. getHosts returns
 * the live list, not a copy.
 */
package com.prilatix.data.types.xen;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The hosts of a XenServer pool.
 */
public class XenServerHosts implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<XenServerHost> hosts = new ArrayList<>();

    public XenServerHosts(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as xen server hosts");
        }
        for (SoapObject child : KSoapUtil.getSoapProperties(item, "Hosts")) {
            hosts.add(new XenServerHost(child));
        }
    }

    public ArrayList<XenServerHost> getHosts() {
        return hosts;
    }
}
