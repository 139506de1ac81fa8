/*
 * Reads a titled group of plugin items from a SOAP object and builds one PluginItem per child of
 * the Items property; PluginPage creates one of these for each of its groups.
 */
package com.prilatix.data.types.plugin;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.ArrayList;

public class PluginGroup implements Serializable {
    private static final long serialVersionUID = -4492097296658581935L;

    public String Title;
    public ArrayList<PluginItem> Items;

    public PluginGroup(SoapObject soapObject) {
        if (soapObject == null) {
            throw new RuntimeException("Invalid item as plugin group");
        }

        // Title stays null unless the property is present and a SoapPrimitive; a nested object is
        // ignored rather than turned into a string.
        if (soapObject.hasProperty("Title")) {
            Object ns_title = soapObject.getProperty("Title");
            if (ns_title != null && ns_title instanceof SoapPrimitive) {
                this.Title = ns_title.toString();
            }
        }

        if (soapObject.hasProperty("Items")) {
            // Items is non-null whenever the property exists, even if its value is not a
            // SoapObject, and stays null when the property is absent, so callers must null-check.
            this.Items = new ArrayList<PluginItem>();
            Object ns_items = soapObject.getProperty("Items");
            if (ns_items != null && ns_items instanceof SoapObject) {
                SoapObject ns_items_obj = (SoapObject) ns_items;
                for (int i = 0; i < ns_items_obj.getPropertyCount(); i++) {
                    // The cast assumes every child is a SoapObject; a primitive child throws
                    // ClassCastException.
                    SoapObject ns_item = (SoapObject) ns_items_obj.getProperty(i);
                    if (ns_item != null) {
                        this.Items.add(new PluginItem(ns_item));
                    }
                }
            }
        }
    }
}
