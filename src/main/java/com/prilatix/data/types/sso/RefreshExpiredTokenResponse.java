/*
 * Reads a token refresh reply from a SOAP object. It holds the error flag, whether refresh is
 * supported and was done, an error message and the token.
 */
package com.prilatix.data.types.sso;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class RefreshExpiredTokenResponse implements Serializable
{
    private static final long serialVersionUID = 8791737701203682397L;

    public Boolean IsError;
    /**
     * Package-private and without a getter, so only code in this package can read this flag.
     */
    boolean RefreshSupporting;
    public boolean TokenRefreshed;
    public String ErrorMessage;
    public String Token;
    public RefreshExpiredTokenResponse(SoapObject obj)
    {
        if (obj == null)
            throw new RuntimeException("Invalid item");

        IsError = KSoapUtil.getBoolean(obj, "IsError");
        RefreshSupporting = KSoapUtil.getBoolean(obj, "RefreshSupporting");
        TokenRefreshed = KSoapUtil.getBoolean(obj, "TokenRefreshed");
        ErrorMessage = KSoapUtil.getString(obj, "ErrorMessage");
        Token = KSoapUtil.getString(obj, "Token");
    }

}
