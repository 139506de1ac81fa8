/*
 * Maps one installed-application entry from a SOAP reply. It reads each property directly rather
 * than through KSoapUtil, but keeps the same rule: only non-null SoapPrimitive values are taken.
 */
package com.prilatix.data.types;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;

public class InstalledApplication implements Serializable {
  private static final long serialVersionUID = -2772982714036759494L;

  public InstalledApplication(SoapObject item) {
    if (item == null)
      throw new RuntimeException("Invalid item as Installed Application");

    // Field initializers run before this constructor body, so Publisher starts as "Unknown" and
    // CanUninstall as false. Both keep those values when their property is absent or not a
    // primitive.
    if (item.hasProperty("Id")) {
      Object obj = item.getProperty("Id");
      if (obj != null && obj instanceof SoapPrimitive)
        Id = obj.toString();
    }
    if (item.hasProperty("Name")) {
      Object obj = item.getProperty("Name");
      if (obj != null && obj instanceof SoapPrimitive)
        Name = obj.toString();
    }
    if (item.hasProperty("Version")) {
      Object obj = item.getProperty("Version");
      if (obj != null && obj instanceof SoapPrimitive)
      Version = obj.toString();
    }
    if (item.hasProperty("Publisher")) {
      Object obj = item.getProperty("Publisher");
      if (obj != null && obj instanceof SoapPrimitive)
      Publisher = obj.toString();
    }
    if (item.hasProperty("CanUninstall")) {
      Object obj = item.getProperty("CanUninstall");
      // Boolean.parseBoolean is true only for "true" in any letter case, so "1" or "yes" leave
      // CanUninstall false.
      if (obj != null && obj instanceof SoapPrimitive)
      CanUninstall = Boolean.parseBoolean(obj.toString());
    }
  }

	public String Id;
	public String Name;
	public String Version;
	public String Publisher = "Unknown";
	public boolean CanUninstall = false;
}
