/*
 * Holds a token refresh reply read from a SOAP object: error flag and message, whether refresh is
 * supported, whether the token was refreshed, and the token string.
 */
package com.prilatix.data.types.K1;

import com.prilatix.data.types.KSoapUtil;

import java.io.Serializable;

import org.ksoap2.serialization.SoapObject;

public class K1RefreshExpiredTokenResponse implements Serializable {

	private static final long serialVersionUID = 8791737701203682397L;

	public Boolean IsError = false;
	public String ErrorMessage = null;

	/**
	 * Unlike the other fields, this one is package-private, so only code in this package can read
	 * it.
	 */
	boolean RefreshSupporting;
	public boolean TokenRefreshed;

	public String Token;

	public K1RefreshExpiredTokenResponse(SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item");
		}

		IsError = KSoapUtil.getBoolean(item, "IsError");
		RefreshSupporting = KSoapUtil.getBoolean(item, "RefreshSupporting");
		TokenRefreshed = KSoapUtil.getBoolean(item, "TokenRefreshed");
		ErrorMessage = KSoapUtil.getString(item, "ErrorMessage");
		Token = KSoapUtil.getString(item, "Token");

	}
}
