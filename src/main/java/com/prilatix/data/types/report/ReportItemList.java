/*
 * Reads a report's id, name, description and whether it supports PDF from one SOAP element; all
 * four are set once in the constructor and read through getters.
 */
package com.prilatix.data.types.report;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * A report as listed: its id, name and description.
 */
public class ReportItemList implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private String description;
    private boolean pdfSupport;

    public ReportItemList(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as report item list");
        }
        id = KSoapUtil.getLong(item, "Id");
        name = KSoapUtil.getString(item, "Name");
        description = KSoapUtil.getString(item, "Description");
        // Unlike the text fields, this flag has no null state, because it is stored in a primitive
        // boolean.
        pdfSupport = KSoapUtil.getBoolean(item, "PdfSupport");
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isPdfSupport() {
        return pdfSupport;
    }
}
