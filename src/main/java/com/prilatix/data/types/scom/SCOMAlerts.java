/*
 * Holds a list of SCOMAlert entries parsed from a SOAP object, together with an FQDN string, an
 * error flag and message, and two pagination key strings. Alerts are parsed first, then the scalar
 * fields, each read on its own, so nothing here ties hasError to whether error is empty. Every
 * field has a setter, and the getters hand back stored references without copying.
 */
package com.prilatix.data.types.scom;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class SCOMAlerts implements Serializable {
    private static final long serialVersionUID = 1555164845530758015L;

    private ArrayList<SCOMAlert> alerts = new ArrayList<SCOMAlert>();
    private String objectFQDN;
    private String error;
    private boolean hasError;
    private String paginationKeyUsed;
    private String nextPaginationKey;

    public SCOMAlerts(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as SCOM alerts");
        }
        // One SCOMAlert per Alerts child, appended in the order getSoapProperties yields them.
        for (SoapObject alert : KSoapUtil.getSoapProperties(item, "Alerts")) {
            alerts.add(new SCOMAlert(alert));
        }
        objectFQDN = KSoapUtil.getString(item, "ObjectFQDN");
        error = KSoapUtil.getString(item, "Error");
        hasError = KSoapUtil.getBoolean(item, "HasError");
        // Both keys are stored as given; this class only carries them and does not use them to
        // fetch anything.
        paginationKeyUsed = KSoapUtil.getString(item, "PaginationKeyUsed");
        nextPaginationKey = KSoapUtil.getString(item, "NextPaginationKey");
    }

    /**
     * Returns the internal list, so edits by the caller change this object.
     */
    public ArrayList<SCOMAlert> getAlerts() {
        return alerts;
    }

    public String getError() {
        return error;
    }

    public String getNextPaginationKey() {
        return nextPaginationKey;
    }

    public String getObjectFQDN() {
        return objectFQDN;
    }

    public String getPaginationKeyUsed() {
        return paginationKeyUsed;
    }

    /**
     * Mirrors HasError as read from the response; it is not derived from the error string.
     */
    public boolean isHasError() {
        return hasError;
    }

    public void setAlerts(ArrayList<SCOMAlert> alerts) {
        this.alerts = alerts;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public void setNextPaginationKey(String nextPaginationKey) {
        this.nextPaginationKey = nextPaginationKey;
    }

    public void setObjectFQDN(String objectFQDN) {
        this.objectFQDN = objectFQDN;
    }

    public void setPaginationKeyUsed(String paginationKeyUsed) {
        this.paginationKeyUsed = paginationKeyUsed;
    }
}
