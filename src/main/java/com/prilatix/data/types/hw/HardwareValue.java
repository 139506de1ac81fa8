package com.prilatix.data.types.hw;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * One sensor reading of a hardware device: its name, the value as the server formats it, the kind
 * of sensor, and whether the server keeps a history of it.
 */
public class HardwareValue implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String identifier;
    private final String name;
    private final String value;
    private final HardwareValueType type;
    private final boolean hasHistory;

    public HardwareValue(SoapObject soapObject) {
        if (soapObject == null) {
            throw new RuntimeException("Invalid item as hardware value");
        }
        identifier = KSoapUtil.getString(soapObject, "Identifier");
        name = KSoapUtil.getString(soapObject, "Name");
        value = KSoapUtil.getString(soapObject, "Value");
        type = KSoapUtil.getEnum(soapObject, "Type", HardwareValueType.class, HardwareValueType.UNKNOWN);
        hasHistory = KSoapUtil.getBoolean(soapObject, "HasHistory");
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public HardwareValueType getType() {
        return type;
    }

    public boolean isHasHistory() {
        return hasHistory;
    }
}
