/*
 * Collects the alerts under a SOAP reply's Data property into a list of DeviceLastAlert objects,
 * kept in reply order. The list can be replaced later through the setter.
 */
package com.prilatix.data.types.deviceactivealerts;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class DeviceLastAlertsOverview implements Serializable {

  private static final long serialVersionUID = 8261910618977686919L;

  /**
   * Stays null when no Data list is obtained; otherwise it holds one entry per Data child,
   * possibly none.
   */
  private ArrayList<DeviceLastAlert> deviceLastAlerts;

  public DeviceLastAlertsOverview(SoapObject soap) {
    if (soap == null) {
      throw new RuntimeException("Invalid item as device last alerts overview");
    }

    ArrayList<SoapObject> devicesAlerts = KSoapUtil.getSoapProperties(soap,
        "Data");

    // The list is only created inside this check, so callers of getDeviceLastAlerts must allow for
    // null.
    if (devicesAlerts != null) {
      deviceLastAlerts = new ArrayList<DeviceLastAlert>();

      for (SoapObject objDeviceLastAlert : devicesAlerts) {

        // A child that fails to parse, for example one with an unknown Priority, aborts the whole
        // overview rather than being skipped.
        DeviceLastAlert deviceLastAlert = new DeviceLastAlert(
            objDeviceLastAlert);

        deviceLastAlerts.add(deviceLastAlert);
      }
    }

  }

  public static long getSerialVersionUID() {
    return serialVersionUID;
  }

  public ArrayList<DeviceLastAlert> getDeviceLastAlerts() {
    return deviceLastAlerts;
  }

  /**
   * Stores the given reference as is, without copying, so later changes to the caller's list show
   * through the getter.
   */
  public void setDeviceLastAlerts(ArrayList<DeviceLastAlert> deviceLastAlerts) {
    this.deviceLastAlerts = deviceLastAlerts;
  }
}
