/*
 * Copies five properties of one SOAP item into private fields at construction and exposes them
 * through getters only, so the object does not change afterwards. A null item throws a
 * RuntimeException before any property is read.
 */
package com.prilatix.data.types.wsus;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * A computer known to WSUS, as listed.
 */
public class WSUSComputer implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String iPAddress;
    private String operatingSystem;
    private WSUSComputerStatus status;

    public WSUSComputer(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as wsus computer");
        }
        id = KSoapUtil.getString(item, "Id");
        name = KSoapUtil.getString(item, "Name");
        iPAddress = KSoapUtil.getString(item, "IPAddress");
        operatingSystem = KSoapUtil.getString(item, "OperatingSystem");
        // Here getEnum is called without a fallback value, unlike the power state read in
        // XenServerVM, which passes UNKNOWN.
        status = KSoapUtil.getEnum(item, "Status", WSUSComputerStatus.class);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getiPAddress() {
        return iPAddress;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public WSUSComputerStatus getStatus() {
        return status;
    }
}
