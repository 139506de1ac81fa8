/*
 * Wraps the Items collection of a SOAP response as a list of PingResponseResult objects, each
 * built from one child SOAP object in the order KSoapUtil returns them.
 */
package com.prilatix.data.types.ping;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class PingResponseResults implements Serializable {
    private static final long serialVersionUID = 3365664087349980454L;
    private ArrayList<PingResponseResult> items;

    public PingResponseResults(SoapObject soapObject) {
        // The list is created before the null check, but the exception still keeps any instance
        // from being returned.
        this.items = new ArrayList<PingResponseResult>();
        if (soapObject == null) {
            throw new RuntimeException("Invalid item as PingResponseResults");
        }

        ArrayList<SoapObject> properties = KSoapUtil.getSoapProperties(soapObject, "Items");
        for (SoapObject property : properties) {
            // If any element is null, the PingResponseResult constructor throws, so one bad item
            // fails the whole list.
            this.items.add(new PingResponseResult(property));
        }
    }

    public ArrayList<PingResponseResult> getItems() {
        return this.items;
    }

    public void setItems(ArrayList<PingResponseResult> items) {
        this.items = items;
    }
}
