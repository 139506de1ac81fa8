/*
 * Parses a SOAP reply into two feature flags and a list of HardDrive objects, one per SoapObject
 * child of the Drives property; each property is optional and leaves its default when absent or of
 * the wrong type.
 */
package com.prilatix.data.types.hdd;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.ArrayList;

public class HardDriveResult implements Serializable {
    private static final long serialVersionUID = -1139784222131503815L;

    public boolean FileBrowsingEnabled = false;
    public boolean EmailEnabled = false;
    public ArrayList<HardDrive> Drives = new ArrayList<HardDrive>();

    public HardDriveResult(SoapObject soapObject) {
        if (soapObject == null) {
            throw new RuntimeException("Invalid item as HardDriveResult");
        }

        if(soapObject.hasProperty("FileBrowsingEnabled")) {
            Object o = soapObject.getProperty("FileBrowsingEnabled");
            if(o != null && o instanceof SoapPrimitive) {
                // The Boolean text parse ignores case, and only "true" in any case gives true, so
                // "1" or "yes" yield false.
                FileBrowsingEnabled = new Boolean(o.toString());
            }
        }

        if(soapObject.hasProperty("EmailEnabled")) {
            Object o = soapObject.getProperty("EmailEnabled");
            if(o != null && o instanceof SoapPrimitive) {
                EmailEnabled = new Boolean(o.toString());
            }
        }


        if(soapObject.hasProperty("Drives")) {
            Object o = soapObject.getProperty("Drives");
            if(o instanceof SoapObject) {
                SoapObject driveObjects = (SoapObject)o;
                for(int i = 0; i < driveObjects.getPropertyCount(); i++) {
                    // Children that are not SoapObject are skipped, so Drives can be shorter than
                    // the property count: three children with one primitive among them give two
                    // drives.
                    if(driveObjects.getProperty(i) instanceof SoapObject) {
                        SoapObject driveObj = (SoapObject) driveObjects.getProperty(i);
                        this.Drives.add(new HardDrive(driveObj));
                    }
                }
            }
        }
    }
}
