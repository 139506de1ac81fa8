/*
 * Reads one patch run's identifier and date from a SOAP element; both values are set only in the
 * constructor and exposed through getters.
 */
package com.prilatix.data.types.ospatch;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

/**
 * One OS patch run on the system.
 */
public class OSPatchExecution implements Serializable {
    private static final long serialVersionUID = 1L;

    private String identifier;
    private Date date;

    public OSPatchExecution(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as os patch execution");
        }
        identifier = KSoapUtil.getString(item, "Identifier");
        // Read with getIsoDate, not getString, so the field holds a Date object rather than text.
        date = KSoapUtil.getIsoDate(item, "Date");
    }

    public String getIdentifier() {
        return identifier;
    }

    public Date getDate() {
        return date;
    }
}
