/*
 * Maps a SOAP reply into error and status strings plus a nested K1AuthTokenData built from its
 * AuthTokenData child.
 */
package com.prilatix.data.types.K1;

import com.prilatix.data.types.KSoapUtil;

import java.io.Serializable;

import org.ksoap2.serialization.SoapObject;

public class K1GetInternalRequestResponse implements Serializable {

	private static final long serialVersionUID = 8791737701203682397L;

	public String isError;

	public String Status;

	public K1AuthTokenData k1AuthTokenData;

	public K1GetInternalRequestResponse(SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item");
		}

		isError = KSoapUtil.getString(item, "IsError");
		Status = KSoapUtil.getString(item, "Status");
		// If this child comes back null, the nested constructor throws, so this constructor fails
		// too.
		k1AuthTokenData = new K1AuthTokenData(KSoapUtil.getSoapObject(item, "AuthTokenData"));
	}
}
