/*
 * Collects the Reports children of a SOAP object into ScheduledReport summaries, one per child;
 * the list has no setter and is reached only through its getter.
 */
package com.prilatix.data.types.scheduled;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ScheduledReports implements Serializable {
    private static final long serialVersionUID = -4721889185520478470L;
    private ArrayList<ScheduledReport> reports = new ArrayList<ScheduledReport>();

    public ScheduledReports(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as scheduled reports");
        }

        for (SoapObject scheduledReportObject : KSoapUtil.getSoapProperties(item,
                "Reports")) {
            reports.add(new ScheduledReport(scheduledReportObject));
        }
    }

    /**
     * Returns the internal list directly, so callers can add or remove reports in place.
     */
    public ArrayList<ScheduledReport> getReports() {
        return reports;
    }
}
