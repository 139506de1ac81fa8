/*
 * Splits a SOAP reply into two service lists, the full set and the monitored set, each wrapped in
 * InstalledServices.
 */
package com.prilatix.data.types;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class CategorizedServices implements Serializable {
  private static final long serialVersionUID = 7089831853709403339L;
  
  public InstalledServices AllServices;
  public InstalledServices MonitoredServices;
  
  public CategorizedServices(SoapObject item) {
    if (item == null)
      throw new RuntimeException("Invalid item as service");
    
    SoapObject obj = KSoapUtil.getSoapObject(item, "AllServices");
    // A missing or non-object child leaves the matching field null rather than an empty list, so
    // readers must null-check both fields.
    if (obj != null)
      AllServices = new InstalledServices(obj);
    
    obj = KSoapUtil.getSoapObject(item, "MonitoredServices");
    if (obj != null)
      MonitoredServices = new InstalledServices(obj);
  }
}
