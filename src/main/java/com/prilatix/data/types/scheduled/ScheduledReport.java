/*
 * Reads a scheduled report's id and name from one SOAP element; both are set only in the
 * constructor.
 */
package com.prilatix.data.types.scheduled;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * A scheduled report of a template.
 */
public class ScheduledReport implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;

    public ScheduledReport(SoapObject item) {
        // Throws a RuntimeException on a null element rather than building a report with a zero id
        // and a null name.
        if (item == null) {
            throw new RuntimeException("Invalid item as scheduled report");
        }
        id = KSoapUtil.getLong(item, "Id");
        name = KSoapUtil.getString(item, "Name");
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
