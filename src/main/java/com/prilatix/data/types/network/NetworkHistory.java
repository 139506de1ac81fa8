/*
 * Parses Download and Upload series of float samples from a SOAP object; a list stays null when
 * its property is absent and is empty when present but holding no primitives.
 */
package com.prilatix.data.types.network;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.ArrayList;

public class NetworkHistory implements Serializable {
    private static final long serialVersionUID = -6394304805459653642L;

    public ArrayList<Float> Download = null;
    public ArrayList<Float> Upload = null;

    public NetworkHistory(SoapObject soapObject) {
        if (soapObject == null) {
            throw new RuntimeException("Invalid item as network history");
        }

        if(soapObject.hasProperty("Download")){
            Download = new ArrayList<Float>();
            // The property is cast straight to SoapObject, so a primitive value throws
            // ClassCastException and a null one throws NullPointerException at the count call.
            SoapObject down = (SoapObject)soapObject.getProperty("Download");
            for(int i = 0; i < down.getPropertyCount(); i++) {
                if(down.getProperty(i) instanceof SoapPrimitive ) {
                    // Each sample's text goes through Float.parseFloat, so "12.5" becomes 12.5f;
                    // non-primitive children are skipped.
                    Download.add(Float.parseFloat(down.getProperty(i).toString()));
                }
            }
        }

        if(soapObject.hasProperty("Upload")){
            Upload = new ArrayList<Float>();
            SoapObject up = (SoapObject)soapObject.getProperty("Upload");
            for(int i = 0; i < up.getPropertyCount(); i++) {
                if(up.getProperty(i) instanceof SoapPrimitive ) {
                    Upload.add(Float.parseFloat(up.getProperty(i).toString()));
                }
            }
        }
    }
}
