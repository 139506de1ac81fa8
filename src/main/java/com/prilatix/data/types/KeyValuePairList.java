package com.prilatix.data.types;

import eq.j_2;

import java.io.Serializable;
import java.util.ArrayList;

public class KeyValuePairList implements Serializable {
  private static final long serialVersionUID = -3565130254079987975L;

  /**
   * A null list is rejected, but an empty list gives an empty, usable object.
   */
  public KeyValuePairList(ArrayList<j_2> items) {
    if (items == null)
      throw new RuntimeException("Invalid list as key value pair list");
    for (j_2 item : items)
      this.items.add(new KeyValuePair(item));
  }

  private ArrayList<KeyValuePair> items = new ArrayList<KeyValuePair>();

  public ArrayList<KeyValuePair> getItems() {
    return items;
  }

  /**
   * This replaces the list reference itself, so the items parsed in the constructor are dropped.
   */
  public void setItems(ArrayList<KeyValuePair> items) {
    this.items = items;
  }
}
