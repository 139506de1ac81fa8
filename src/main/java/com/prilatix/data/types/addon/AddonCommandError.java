/*
 * Holds one add-on command failure read from SOAP: an error message and the identifiers of the
 * systems it applies to, both taken from named elements of the item.
 */
package com.prilatix.data.types.addon;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.List;

public class AddonCommandError implements Serializable {
    private static final long serialVersionUID = -2966888008073914806L;

    private String errorMessage;
    /**
     * Final and assigned once in the constructor; getSystemIdentifiers hands out this same list,
     * so changes a caller makes to it also affect this object.
     */
    private final List<String> systemIdentifiers;

    public AddonCommandError(SoapObject soapObject) {
        super();

        if (soapObject == null) {
            throw new RuntimeException("Invalid item as Addon Command Error");
        }

        this.errorMessage = KSoapUtil.getString(soapObject, "ErrorMessage");
        this.systemIdentifiers = KSoapUtil.getSoapPrimitivesProperties(soapObject, "SystemIdentifiers");
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public List<String> getSystemIdentifiers() {
        return systemIdentifiers;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
