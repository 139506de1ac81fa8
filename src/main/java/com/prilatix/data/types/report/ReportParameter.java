/*
 * Reads one name and value pair of a report parameter from a SOAP element; both are kept as text
 * exactly as read and returned by the getters.
 */
package com.prilatix.data.types.report;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * One parameter of a scheduled report.
 */
public class ReportParameter implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String value;

    public ReportParameter(SoapObject item) {
        // A null element is rejected with a RuntimeException before any field is read.
        if (item == null) {
            throw new RuntimeException("Invalid item as report parameter");
        }
        name = KSoapUtil.getString(item, "Name");
        value = KSoapUtil.getString(item, "Value");
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
