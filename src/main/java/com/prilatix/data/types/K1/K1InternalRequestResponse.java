/*
 * Reads a login URL, unique id, error flag and error message from a SOAP object into public
 * fields.
 */
package com.prilatix.data.types.K1;

import com.prilatix.data.types.KSoapUtil;

import java.io.Serializable;

import org.ksoap2.serialization.SoapObject;

public class K1InternalRequestResponse implements Serializable {

	private static final long serialVersionUID = 8791737701203682397L;

	public String k1url;

	public String uniqueId;

	/**
	 * The constructor always reassigns both this and ErrorMessage, so these initial values never
	 * survive construction.
	 */
	public Boolean IsError = false;

	public String ErrorMessage = null;

	public K1InternalRequestResponse(SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item");
		}

		// Field and property names differ here: the LoginUrl property fills k1url.
		k1url = KSoapUtil.getString(item, "LoginUrl");
		uniqueId = KSoapUtil.getString(item, "UniqueId");
		IsError = KSoapUtil.getBoolean(item, "IsError");
		ErrorMessage = KSoapUtil.getString(item, "ErrorMessage");
	}
}
