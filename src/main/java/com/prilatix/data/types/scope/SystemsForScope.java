/*
 * Reads a SOAP response for the systems in a scope. The optional "Systems" object becomes a
 * RegisteredSystems, and the "InvalidScope" flag is copied. The setters let both values be
 * replaced later.
 */
package com.prilatix.data.types.scope;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.computer.RegisteredSystems;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * Systems in the selected scope for the user
 */
public class SystemsForScope implements Serializable {

    private final static long serialVersionUID = -3636604526723522184L;
    private boolean invalidScope;
    private RegisteredSystems systems;

    public SystemsForScope(SoapObject item) {
        if (null == item) {
            throw new RuntimeException("Invalid item as systems for scope");
        }

        // Systems stays null when the response has no "Systems" object, so callers must check
        // getSystems for null.
        SoapObject soapSingleton = KSoapUtil.getSoapObject(item, "Systems");
        if (soapSingleton != null) {
            systems = new RegisteredSystems(soapSingleton);
        }

        invalidScope = KSoapUtil.getBoolean(item, "InvalidScope");
    }

    public RegisteredSystems getSystems() {
        return systems;
    }

    public boolean isInvalidScope() {
        return invalidScope;
    }

    public void setInvalidScope(boolean invalidScope) {
        this.invalidScope = invalidScope;
    }

    public void setSystems(RegisteredSystems systems) {
        this.systems = systems;
    }
}
