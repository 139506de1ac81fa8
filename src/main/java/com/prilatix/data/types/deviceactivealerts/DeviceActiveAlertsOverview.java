/*
 * Unwraps the Data child of a SOAP reply into a single DeviceActiveAlert that holds the
 * per-severity counts.
 */
package com.prilatix.data.types.deviceactivealerts;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class DeviceActiveAlertsOverview implements Serializable {

  private static final long serialVersionUID = 8261910618977686919L;

  /**
   * Package-private; set once in the constructor and read through getDeviceActiveAlert.
   */
  DeviceActiveAlert deviceActiveAlert;

  public DeviceActiveAlertsOverview(SoapObject soap) {
    if (soap == null) {
      throw new RuntimeException(
          "Invalid item as device active alerts overview");
    }

    // Passing a null Data object makes the DeviceActiveAlert constructor throw, so the whole
    // overview fails.
    deviceActiveAlert = new DeviceActiveAlert(
        KSoapUtil.getSoapObject(soap, "Data"));
  }

  public static long getSerialVersionUID() {
    return serialVersionUID;
  }

  public DeviceActiveAlert getDeviceActiveAlert() {
    return deviceActiveAlert;
  }
}
