/*
 * Unwraps a service reply: the constructor rejects a null reply, takes its "Data" child through
 * KSoapUtil and passes it to the SOAP constructor of DeviceSystemsOverview.
 */
package com.prilatix.data.types.devicesystemsoverview;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class DeviceSystemsOverviewResponse implements Serializable {
	private static final long serialVersionUID = 8261910618977686919L;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	private DeviceSystemsOverview deviceSystemsOverview;

	public DeviceSystemsOverviewResponse(SoapObject soapObject) {
		super();
		if (soapObject == null)
			throw new RuntimeException(
					"Invalid item as device systems overview response");
		// If the "Data" lookup yields null, the nested constructor throws its own exception, so
		// construction fails instead of leaving a null overview.
		this.deviceSystemsOverview = new DeviceSystemsOverview(KSoapUtil
				.getSoapObject(soapObject, "Data"));
	}

	public DeviceSystemsOverview getDeviceSystemsOverview() {
		return deviceSystemsOverview;
	}
}
