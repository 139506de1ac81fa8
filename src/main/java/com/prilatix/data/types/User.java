/*
 * Maps one session entry from a SOAP reply. Every field except SessionId keeps the raw text,
 * including LoginTime and IdleTime.
 */
package com.prilatix.data.types;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class User implements Serializable {
    private static final long serialVersionUID = 7089831853709403339L;
    
    public User(SoapObject item) {
        if (item == null)
            throw new RuntimeException("Invalid item as user");
        // SessionId is 0 when missing or not an integer. The string fields replace their
        // empty-string initializers with null when missing, because getString's default is null.
        SessionId = KSoapUtil.getInt(item, "SessionId");
        Username = KSoapUtil.getString(item, "Username");
        ClientIPAddress = KSoapUtil.getString(item, "ClientIPAddress");
        ClientName = KSoapUtil.getString(item, "ClientName");
        ConnectionState = KSoapUtil.getString(item, "ConnectionState");
        LoginTime = KSoapUtil.getString(item, "LoginTime");
        WindowStationName = KSoapUtil.getString(item, "WindowStationName");
        IdleTime = KSoapUtil.getString(item, "IdleTime");
    }
    
    public int SessionId = 0;
	public String Username = "";
	public String ClientIPAddress = "";
	public String ClientName = "";
	public String ConnectionState = "";
	public String LoginTime = "";
	public String WindowStationName = "";
	public String IdleTime = "";
}
