/*
 * Reads a status reply from a SOAP object. It keeps the error flag and status as strings and, when
 * the nested object is present, wraps it as AuthTokenData.
 */
package com.prilatix.data.types.sso;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class InternalRequestStatusResponse implements Serializable
{
    private static final long serialVersionUID = 8791737701203682397L;
    public String isError;
    public String Status;
    public AuthTokenData authTokenData;
    public InternalRequestStatusResponse(SoapObject obj)
    {
        if (obj == null)
            throw new RuntimeException("Invalid item");

        isError = KSoapUtil.getString(obj, "IsError");
        Status = KSoapUtil.getString(obj, "Status");
        SoapObject authData = KSoapUtil.getSoapObject(obj, "AuthTokenData");
        // The nested object is optional: when the lookup gives null, authTokenData stays null, so
        // callers must check it before use.
        if (authData != null) {
            authTokenData = new AuthTokenData(authData);
        }
    }
}
