package com.prilatix.data.types.genreport;

import org.ksoap2.serialization.SoapObject;

/**
 * One generated report as GeneratedReportDetailsParser reads it: the fields of GeneratedReport.
 */
public class GeneratedReportDetails extends GeneratedReport {

    private static final long serialVersionUID = 1L;

    public GeneratedReportDetails(SoapObject item) {
        super(item);
    }
}
