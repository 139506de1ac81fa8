/*
 * Wraps the list of Service entries found under a reply's "Services" child.
 */
package com.prilatix.data.types;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class InstalledServices implements Serializable {

  /**
   * Package-private, so only code in this package, such as CategorizedServices, builds it.
   */
  InstalledServices(SoapObject item) {
    if (item == null)
      throw new RuntimeException("Invalid item as service");
    // getSoapProperties never returns null, so a missing "Services" child gives an empty list, not
    // an exception.
    ArrayList<SoapObject> obj = KSoapUtil.getSoapProperties(item, "Services");
    for (SoapObject serv : obj) {
      services.add(new Service(serv));
    }
  }
  
  public ArrayList<Service> getServices() {
    return services;
  }

  public ArrayList<Service> services = new ArrayList<Service>();
}
