/*
 * Reads the SCOM server's name, version, licence SKU and licence expiry from a SOAP element, with
 * an error flag and error text in the same element. All six fields are set once in the constructor
 * and exposed only through getters.
 */
package com.prilatix.data.types.scom;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

/**
 * Name, version and licence of the SCOM server, or the error that came instead.
 */
public class SCOMOverview implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String version;
    private String licenseSKU;
    private Date expiration;
    private boolean hasError;
    private String error;

    public SCOMOverview(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as scom overview");
        }
        name = KSoapUtil.getString(item, "Name");
        version = KSoapUtil.getString(item, "Version");
        licenseSKU = KSoapUtil.getString(item, "LicenseSKU");
        // Expiration is read with getIsoDate into a Date; apart from the error flag, it is the
        // only value not kept as text.
        expiration = KSoapUtil.getIsoDate(item, "Expiration");
        // The error flag is read along with the other fields; nothing here clears them when it is
        // set, so the object carries whatever the element held.
        hasError = KSoapUtil.getBoolean(item, "HasError");
        error = KSoapUtil.getString(item, "Error");
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getLicenseSKU() {
        return licenseSKU;
    }

    public Date getExpiration() {
        return expiration;
    }

    public boolean isHasError() {
        return hasError;
    }

    public String getError() {
        return error;
    }
}
