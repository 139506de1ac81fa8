/*
 * Collects the add-on command errors in a SOAP reply by turning each SoapObject returned for the
 * Errors element into an AddonCommandError, in the order returned.
 */
package com.prilatix.data.types.addon;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddonCommandErrors implements Serializable {
    private static final long serialVersionUID = 7409886658813579572L;

    private final List<AddonCommandError> errors = new ArrayList<>();

    public AddonCommandErrors(SoapObject soapObject) {
        super();

        if (soapObject == null) {
            throw new RuntimeException("Invalid item as Addon Command Errors");
        }

        for (SoapObject addonTypeSoapObject : KSoapUtil.getSoapProperties(soapObject, "Errors")) {
            this.errors.add(new AddonCommandError(addonTypeSoapObject));
        }
    }

    /**
     * Returns the internal list itself rather than a copy, so additions or removals by callers
     * show up in this object.
     */
    public List<AddonCommandError> getErrors() {
        return this.errors;
    }
}
