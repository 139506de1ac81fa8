/*
 * Builds the user's list of scopes from a SOAP response: each child of the "Scopes" property
 * becomes one SystemScopeLite, in response order.
 */
package com.prilatix.data.types.scope;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * System scope lists for the user
 */
public class SystemScopes implements Serializable {

    private final static long serialVersionUID = 8261910618977686919L;
    private final ArrayList<SystemScopeLite> scopes = new ArrayList<SystemScopeLite>();

    public SystemScopes(SoapObject item) {
        if (null == item) {
            throw new RuntimeException("Invalid item as system scope");
        }

        ArrayList<SoapObject> systemScopes = KSoapUtil.getSoapProperties(item, "Scopes");
        for (SoapObject scope : systemScopes) {
            scopes.add(new SystemScopeLite(scope));
        }
    }

    /**
     * Returns the internal list itself rather than a copy, so changes made through it change this
     * object.
     */
    public ArrayList<SystemScopeLite> getScopes() {
        return scopes;
    }
}
