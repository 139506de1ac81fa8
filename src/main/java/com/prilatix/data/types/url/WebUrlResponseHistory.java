/*
 * Pairs a web URL key with the list of its recent response times, read from a SOAP item. The
 * constructor takes every primitive under LastResponseTime as text and parses each into a Long, in
 * the order KSoapUtil returns them.
 */
package com.prilatix.data.types.url;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class WebUrlResponseHistory implements Serializable {
    private static final long serialVersionUID = 8915482146746826526L;

    private String key;
    private ArrayList<Long> lastResponseTime = new ArrayList<Long>();

    public WebUrlResponseHistory(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as WebUrlResponseHistory");
        }

        this.key = KSoapUtil.getString(item, "Key");

        ArrayList<String> lastResponse = KSoapUtil.getSoapPrimitivesProperties(item, "LastResponseTime");
        for (String curResponse : lastResponse) {
            // Long.parseLong throws NumberFormatException on any text that is not a whole number,
            // such as "12.5", and that aborts construction.
            lastResponseTime.add(Long.parseLong(curResponse));
        }
    }

    public String getKey() {
        return key;
    }

    public ArrayList<Long> getLastResponseTime() {
        return lastResponseTime;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLastResponseTime(ArrayList<Long> lastResponseTime) {
        this.lastResponseTime = lastResponseTime;
    }
}
