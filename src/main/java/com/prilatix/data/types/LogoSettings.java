/*
 * Holds the custom-logo choice, its version number and the logo text. It is either read from a
 * SOAP reply or built empty and filled through setters.
 */
package com.prilatix.data.types;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class LogoSettings implements Serializable {
  private static final long serialVersionUID = -7920376200689053645L;

  public LogoSettings() {
  }
  
  public LogoSettings(SoapObject item) {
    if (item == null)
      throw new RuntimeException("Invalid item as logo settings");
    // Absent properties leave useCustomLogo false, version 0 and customLogo null. A non-numeric
    // Version also falls back to 0 through getInt.
    useCustomLogo = KSoapUtil.getBoolean(item, "UseCustomLogo");
    version = KSoapUtil.getInt(item, "Version");
    customLogo = KSoapUtil.getString(item, "CustomLogo");
  }
  
  private boolean useCustomLogo;
  private int version;
  private String customLogo;

  public String getCustomLogo() {
    return customLogo;
  }

  public int getVersion() {
    return version;
  }

  public boolean isUseCustomLogo() {
    return useCustomLogo;
  }
  
  public void setCustomLogo(String customLogo) {
    this.customLogo = customLogo;
  }

  public void setUseCustomLogo(boolean useCustomLogo) {
    this.useCustomLogo = useCustomLogo;
  }
  
  public void setVersion(int version) {
    this.version = version;
  }
}
