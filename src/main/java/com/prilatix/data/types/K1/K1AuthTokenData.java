/*
 * Copies three credential strings, read by name from a SOAP object, into a serializable holder; a
 * null object throws a RuntimeException before any field is read.
 */
package com.prilatix.data.types.K1;

import com.prilatix.data.types.KSoapUtil;

import java.io.Serializable;

import org.ksoap2.serialization.SoapObject;

public class K1AuthTokenData implements Serializable {

	private static final long serialVersionUID = 8791737701203682397L;

	public String displayUserName;

	public String authUserName;

	public String password;

	public K1AuthTokenData(SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item");
		}

		displayUserName = KSoapUtil.getString(item, "DisplayUserName");
		authUserName = KSoapUtil.getString(item, "AuthUserName");
		password = KSoapUtil.getString(item, "Password");
	}
}
