/*
 * Turns a SOAP object into a ping history: an identifier plus a list of response times parsed as
 * longs from the ResponseTime primitives.
 */
package com.prilatix.data.types.ping;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class PingResponseResultHistory implements Serializable {
    private static final long serialVersionUID = 4450325044912689321L;
    private String identifier;
    /**
     * The list starts empty so the constructor can append to it; getResponseTime hands out this
     * same list, and setResponseTime replaces the reference.
     */
    private ArrayList<Long> responseTime = new ArrayList<Long>();

    public PingResponseResultHistory(SoapObject soapObject) {
        if (soapObject == null) {
            throw new RuntimeException("Invalid item as PingResponseResultHistory");
        }
        this.identifier = KSoapUtil.getString(soapObject, "Identifier");

        ArrayList<String> times = KSoapUtil.getSoapPrimitivesProperties(soapObject, "ResponseTime");
        for (String time : times) {
            // Long.parseLong throws NumberFormatException on any non-integer text, such as "12.5",
            // which aborts the whole constructor.
            this.responseTime.add(Long.parseLong(time));
        }
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public ArrayList<Long> getResponseTime() {
        return this.responseTime;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setResponseTime(ArrayList<Long> responseTime) {
        this.responseTime = responseTime;
    }
}
