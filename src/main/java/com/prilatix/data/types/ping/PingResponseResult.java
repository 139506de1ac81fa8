/*
 * Builds a serializable ping result from a SOAP response object, reading identifier, address,
 * name, last result and its text through KSoapUtil helpers. Setters let callers overwrite any
 * field after construction, and PingResponseResults creates one of these for each child of its
 * Items property.
 */
package com.prilatix.data.types.ping;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class PingResponseResult implements Serializable {
    private static final long serialVersionUID = 5870410176997147449L;
    private String identifier;
    private String address;
    private String name;
    private PingResponseResultType lastResult;
    private String lastResultText;

    /**
     * A null SOAP object is rejected with a RuntimeException before any field is read, so every
     * constructed instance comes from a non-null source.
     */
    public PingResponseResult(SoapObject soapObject) {
        if (soapObject == null) {
            throw new RuntimeException("Invalid item as PingResponseResult");
        }
        this.identifier = KSoapUtil.getString(soapObject, "Identifier");
        this.address = KSoapUtil.getString(soapObject, "Address");
        this.name = KSoapUtil.getString(soapObject, "Name");

        // ERROR is passed to getEnum as the fallback value, while the plugin parsers call getEnum
        // without one.
        this.lastResult = KSoapUtil.getEnum(soapObject, "LastResult", PingResponseResultType.class, PingResponseResultType.ERROR);
        this.lastResultText = KSoapUtil.getString(soapObject, "LastResultText");
    }

    public String getAddress() {
        return this.address;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public PingResponseResultType getLastResult() {
        return this.lastResult;
    }

    public String getLastResultText() {
        return this.lastResultText;
    }

    public String getName() {
        return this.name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setLastResult(PingResponseResultType lastResult) {
        this.lastResult = lastResult;
    }

    public void setLastResultText(String lastResultText) {
        this.lastResultText = lastResultText;
    }

    public void setName(String name) {
        this.name = name;
    }
}
