/*
 * Parses the Items children of a SOAP object into SCOMMonitoredObject entries, then reads an error
 * flag and message. The two error fields are read independently, so one is not derived from the
 * other.
 */
package com.prilatix.data.types.scom;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class SCOMFavorites implements Serializable {
    private static final long serialVersionUID = 7293040921616175627L;
    private ArrayList<SCOMMonitoredObject> items = new ArrayList<SCOMMonitoredObject>();
    private boolean hasError;
    private String error;

    public SCOMFavorites(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as SCOM favorites");
        }
        for (SoapObject monitoredObject : KSoapUtil.getSoapProperties(item, "Items")) {
            items.add(new SCOMMonitoredObject(monitoredObject));
        }
        error = KSoapUtil.getString(item, "Error");
        hasError = KSoapUtil.getBoolean(item, "HasError");
    }

    public String getError() {
        return error;
    }

    /**
     * The items list has no setter; this getter returns it directly, so it is the only way to
     * change the list.
     */
    public ArrayList<SCOMMonitoredObject> getItems() {
        return items;
    }

    public boolean isHasError() {
        return hasError;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }
}
