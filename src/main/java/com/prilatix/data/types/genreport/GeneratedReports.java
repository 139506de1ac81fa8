/*
 * Turns the Reports entries of a SOAP reply into a list of GeneratedReport objects, one per
 * SoapObject, in the order KSoapUtil returns them.
 */
package com.prilatix.data.types.genreport;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class GeneratedReports implements Serializable {

    private static final long serialVersionUID = 4692753026584528553L;
    private ArrayList<GeneratedReport> reports = new ArrayList<GeneratedReport>();

    public GeneratedReports(SoapObject item) {

        if (item == null) {
            throw new RuntimeException("Invalid item as generated reports");
        }

        ArrayList<SoapObject> _reports = KSoapUtil.getSoapProperties(item,
                "Reports");
        for (SoapObject _i : _reports) {
            reports.add(new GeneratedReport(_i));

        }
    }

    /**
     * Returns the list itself, not a copy, so changes made by the caller change this object.
     */
    public ArrayList<GeneratedReport> getReports() {
        return reports;
    }

}
