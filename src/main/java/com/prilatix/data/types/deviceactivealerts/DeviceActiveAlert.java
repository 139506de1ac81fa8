/*
 * Holds a device's alert counts for each severity level. The counts come either from the four-int
 * constructor or from a SOAP object with Critical, Elevated, Normal and Low properties. The fields
 * are private and have getters only, so the values do not change after construction.
 */
package com.prilatix.data.types.deviceactivealerts;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class DeviceActiveAlert implements Serializable {

  private static final long serialVersionUID = 1712027425531074081L;

  private int critical;
  private int elevated;
  private int normal;
  private int low;

  public DeviceActiveAlert(int critical, int elevated, int normal, int low) {
    this.critical = critical;
    this.elevated = elevated;
    this.normal = normal;
    this.low = low;
  }

  public static long getSerialVersionUID() {
    return serialVersionUID;
  }

  public int getCritical() {
    return critical;
  }

  public int getElevated() {
    return elevated;
  }

  public int getLow() {
    return low;
  }

  public int getNormal() {
    return normal;
  }

  /**
   * DeviceActiveAlertsOverview calls this with its Data child, so a null child reaches the check
   * below and throws.
   */
  public DeviceActiveAlert(SoapObject soap) {
    if (soap == null) {
      throw new RuntimeException("Invalid item as device active alert");
    }

    this.critical = KSoapUtil.getInt(soap, "Critical");
    this.elevated = KSoapUtil.getInt(soap, "Elevated");
    this.normal = KSoapUtil.getInt(soap, "Normal");
    this.low = KSoapUtil.getInt(soap, "Low");
  }
}
