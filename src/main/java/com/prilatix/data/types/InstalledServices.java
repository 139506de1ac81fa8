package com.prilatix.data.types;

import eq.j_2;

import java.util.ArrayList;

public class InstalledServices {

  InstalledServices(j_2 item) {
    if (item == null)
      throw new RuntimeException("Invalid item as service");
    // getSoapProperties never returns null, so a missing Services property yields an empty list
    // instead of an exception.
    ArrayList<j_2> obj = KSoapUtil.getSoapProperties(item, "Services");
    for (j_2 serv : obj) {
      services.add(new Service(serv));
    }
  }
  
  public ArrayList<Service> getServices() {
    return services;
  }

  public ArrayList<Service> services = new ArrayList<Service>();
}
