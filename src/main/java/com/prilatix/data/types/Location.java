/*
 * Builds a read-only geographic location from a SOAP reply. All values are set once in the
 * constructor, and only getters are exposed.
 */
package com.prilatix.data.types;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class Location implements Serializable {
  public Location(SoapObject item) {
    if (item == null)
      throw new IllegalArgumentException("Invalid item");

    // Missing or unparsable coordinates read as 0f, so a location at 0,0 cannot be told apart from
    // one with no coordinates.
    latitude = KSoapUtil.getFloat(item, "Latitude");
    longitude = KSoapUtil.getFloat(item, "Longitude");
    country = KSoapUtil.getString(item, "Country");
    region = KSoapUtil.getString(item, "Region");
    city = KSoapUtil.getString(item, "City");
    ipAddress = KSoapUtil.getString(item, "IPAddress");
    // Uses the getDate overload that passes false to DateUtil.parse, unlike AccountInfo's expiry
    // date. A parse failure leaves the value null.
    lastUpdate = KSoapUtil.getDate(item, "LastUpdate");
  }

  private float latitude;
  private float longitude;
  private String country;
  private String region;
  private String city;
  private String ipAddress;
  private Date lastUpdate;

  public String getCity() {
    return city;
  }

  public String getCountry() {
    return country;
  }

  public String getIpAddress() {
    return ipAddress;
  }

  public Date getLastUpdate() {
    return lastUpdate;
  }

  public float getLatitude() {
    return latitude;
  }

  public float getLongitude() {
    return longitude;
  }

  public String getRegion() {
    return region;
  }
}
