/*
 * Holds an authentication token's display name, login name and password. All three are read as
 * strings from a SOAP object by the constructor.
 */
package com.prilatix.data.types.sso;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class AuthTokenData implements Serializable
{
    private static final long serialVersionUID = 8791737701203682397L;

    public String displayUserName;
    public String authUserName;
    public String password;
    public AuthTokenData(SoapObject obj)
    {
        // A null object throws at once, so no token is built with its fields left unset.
        if (obj == null)
            throw new RuntimeException("Invalid item");

        displayUserName = KSoapUtil.getString(obj, "DisplayUserName");

        authUserName = KSoapUtil.getString(obj, "AuthUserName");

        password = KSoapUtil.getString(obj, "Password");
    }

}
