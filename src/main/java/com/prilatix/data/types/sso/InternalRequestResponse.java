/*
 * Reads a reply from a SOAP object into public fields: a login URL, a unique id, and an error flag
 * with its message.
 */
package com.prilatix.data.types.sso;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class InternalRequestResponse  implements Serializable
{
    private static final long serialVersionUID = 8791737701203682397L;

    public String loginUrl;
    public String uniqueId;
    public Boolean IsError;
    public String ErrorMessage;

    public InternalRequestResponse(SoapObject obj)
    {
        // Null input throws before any field is read.
        if (obj == null)
            throw new RuntimeException("Invalid item");

        loginUrl = KSoapUtil.getString(obj, "LoginUrl");

        uniqueId = KSoapUtil.getString(obj, "UniqueId");

        IsError = KSoapUtil.getBoolean(obj, "IsError");

        ErrorMessage = KSoapUtil.getString(obj, "ErrorMessage");
    }

}
