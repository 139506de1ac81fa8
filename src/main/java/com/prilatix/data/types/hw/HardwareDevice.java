/*
 * Builds a named hardware device with a type and a list of HardwareValue entries from a SOAP
 * object, one entry per child returned for Values.
 */
package com.prilatix.data.types.hw;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class HardwareDevice implements Serializable {
    private static final long serialVersionUID = -1165707314197426772L;

    public String Name = "";
    public HardwareDeviceType Type = HardwareDeviceType.UNKNOWN;
    public ArrayList<HardwareValue> Values = new ArrayList<>();

    public HardwareDevice(SoapObject soapObject) {
        if (soapObject == null) {
            throw new RuntimeException("Invalid item as hardware device");
        }

        this.Name = KSoapUtil.getString(soapObject, "Name");
        // UNKNOWN is passed as the fallback for a missing or unrecognised Type.
        this.Type = KSoapUtil.getEnum(soapObject, "Type", HardwareDeviceType.class, HardwareDeviceType.UNKNOWN);

        // Values are appended in the order KSoapUtil returns them.
        for (SoapObject value : KSoapUtil.getSoapProperties(soapObject, "Values")) {
            this.Values.add(new HardwareValue(value));
        }
    }
}
