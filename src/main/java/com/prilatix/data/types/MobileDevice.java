/*
 * Describes a device for sending to a SOAP service through ksoap2's KvmSerializable interface; it
 * is filled only through setters and has no SOAP-reading constructor. The serializer calls
 * getPropertyCount, then getPropertyInfo and getProperty for each index from 0 to 7.
 * getPropertyName, getPropertyClass and getProperty must therefore keep the same index order,
 * Identifier first and Features last.
 */
package com.prilatix.data.types;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

import java.io.Serializable;
import java.util.Hashtable;

public class MobileDevice implements KvmSerializable, Serializable {
  private String description;
  private String deviceOS;
  private String devicePushToken;
  private String deviceType;
  private String features;
  private String identifier;
  private String locale;
  private String name;
  
  /**
   * Every index from 0 to 7 maps to String, since all eight fields are strings; any other index
   * returns null.
   */
  private Class getPropertyClass(int index) {
    switch (index) {
      case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7:
        return "".getClass();
    }
    return null;
  }
  
  /**
   * Wire names for each index. Adding a field needs a new case here, in getProperty and in
   * getPropertyClass, plus a higher count in getPropertyCount.
   */
  private String getPropertyName(int index) {
    switch (index) {
      case 0: return "Identifier";
      case 1: return "Name";
      case 2: return "Description";
      case 3: return "DeviceType";
      case 4: return "DeviceOS";
      case 5: return "DevicePushToken";
      case 6: return "Locale";
      case 7: return "Features";
    }
    return null;
  }
  
  public String getDescription() {
    return description;
  }
  
  public String getDeviceOS() {
    return deviceOS;
  }
  
  public String getDevicePushToken() {
    return devicePushToken;
  }
  
  public String getDeviceType() {
    return deviceType;
  }

  public String getFeatures() {
    return features;
  }

  public String getIdentifier() {
    return identifier;
  }

  public String getLocale() {
    return locale;
  }

  public String getName() {
    return name;
  }

  @Override
  public Object getProperty(int index) {
    switch (index) {
      case 0: return identifier;
      case 1: return name;
      case 2: return description; 
      case 3: return deviceType; 
      case 4: return deviceOS; 
      case 5: return devicePushToken; 
      case 6: return locale; 
      case 7: return features; 
    }
    return null;
  }

  @Override
  public int getPropertyCount() {
    // Must match the eight indices, 0 to 7, handled by getProperty, getPropertyName and
    // getPropertyClass.
    return 8;
  }

  @Override
  public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
    // Delegates to the two index helpers, so an index past 7 sets both name and type to null.
    info.name = getPropertyName(index);
    info.type = getPropertyClass(index);
  }

  public void setDescription(String description) {
    this.description = description;
  }
  
  public void setDeviceOS(String deviceOS) {
    this.deviceOS = deviceOS;
  }
  
  public void setDevicePushToken(String devicePushToken) {
    this.devicePushToken = devicePushToken;
  }

  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }
  
  public void setFeatures(String features) {
    this.features = features;
  }

  public void setIdentifier(String identifier) {
    this.identifier = identifier;
  }
  
  public void setLocale(String locale) {
    this.locale = locale;
  }

  public void setName(String name) {
    this.name = name;
  }
  
  @Override
  public void setProperty(int index, Object value) {
  }
}
