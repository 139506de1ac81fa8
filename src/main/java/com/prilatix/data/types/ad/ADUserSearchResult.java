/*
 * Parses a SOAP search reply into a device identifier, a domain name and a list of ADUser objects.
 * Each part is found by element name and left at its default when the element is absent or of the
 * wrong kind.
 */
package com.prilatix.data.types.ad;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.ArrayList;

public class ADUserSearchResult implements Serializable {
    private static final long serialVersionUID = -5698451827086574726L;

    public String DeviceIdentifier;
    public String DomainName;
    public ArrayList<ADUser> Users = new ArrayList<>();

    public ADUserSearchResult(SoapObject soapObject) {
        super();

        // A null reply is rejected before any property is read.
        if(soapObject == null) {
            throw new RuntimeException("Invalid item as ADUserSearchResult");
        }

        // Only a primitive value is taken; a nested object here leaves the field null.
        if (soapObject.hasProperty("DeviceIdentifier")) {
            Object property = soapObject.getProperty("DeviceIdentifier");
            if (property != null && property instanceof SoapPrimitive) {
                DeviceIdentifier = property.toString();
            }
        }

        if (soapObject.hasProperty("DomainName")) {
            Object property = soapObject.getProperty("DomainName");
            if (property != null && property instanceof SoapPrimitive) {
                DomainName = property.toString();
            }
        }

        // Each child of Users that is itself a SoapObject becomes an ADUser, in element order, and
        // other children are skipped. A missing Users element leaves the list empty rather than
        // null.
        if (soapObject.hasProperty("Users")) {
            Object property = soapObject.getProperty("Users");
            if (property instanceof SoapObject) {
                SoapObject usersObject = (SoapObject)property;
                for (int index = 0; index < usersObject.getPropertyCount(); index++) {
                    Object oUser = usersObject.getProperty(index);
                    if (oUser instanceof SoapObject) {
                        Users.add(new ADUser((SoapObject)oUser));
                    }
                }
            }
        }
    }
}
