/*
 * Wraps a list of SOAP items as KeyValuePair entries, converting each item in list order.
 */
package com.prilatix.data.types;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class KeyValuePairList implements Serializable {
  private static final long serialVersionUID = -3565130254079987975L;

  public KeyValuePairList(ArrayList<SoapObject> items) {
    // A null list throws, but an empty list gives an empty pair list. A null element is handed to
    // KeyValuePair as it is.
    if (items == null)
      throw new RuntimeException("Invalid list as key value pair list");
    for (SoapObject item : items)
      this.items.add(new KeyValuePair(item));
  }

  private ArrayList<KeyValuePair> items = new ArrayList<KeyValuePair>();

  public ArrayList<KeyValuePair> getItems() {
    return items;
  }

  /**
   * Replaces the backing list outright, so getItems then returns the caller's list.
   */
  public void setItems(ArrayList<KeyValuePair> items) {
    this.items = items;
  }
}
