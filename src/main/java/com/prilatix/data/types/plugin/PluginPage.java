/*
 * Parses a plugin page from SOAP: its numeric id, the plugin class name and a list of PluginGroup
 * objects, each of which parses its own PluginItem children. A scalar property that is missing or
 * not a SoapPrimitive leaves the field's default value.
 */
package com.prilatix.data.types.plugin;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PluginPage implements Serializable {
    private static final long serialVersionUID = 7808097003644251204L;

    public String PluginClassName;
    public int PageId;
    public List<PluginGroup> Groups;

    public PluginPage(SoapObject soapObject) {
        if (soapObject == null) {
            throw new RuntimeException("Invalid item as plugin page");
        }
        if (soapObject.hasProperty("PageId")) {
            Object ns_pageId = soapObject.getProperty("PageId");
            if (ns_pageId != null && ns_pageId instanceof SoapPrimitive) {
                // Integer.parseInt throws NumberFormatException on non-integer text, which aborts
                // page parsing; an absent PageId leaves 0.
                this.PageId = Integer.parseInt(ns_pageId.toString());
            }
        }

        if (soapObject.hasProperty("PluginClassName")) {
            Object ns_pluginClassName = soapObject.getProperty("PluginClassName");
            if (ns_pluginClassName != null && ns_pluginClassName instanceof SoapPrimitive) {
                this.PluginClassName = ns_pluginClassName.toString();
            }
        }

        if (soapObject.hasProperty("Groups")) {
            // Groups is null when the property is absent, and empty when it is present but its
            // value is not a SoapObject.
            this.Groups = new ArrayList<PluginGroup>();
            Object ns_groups = soapObject.getProperty("Groups");
            if (ns_groups != null && ns_groups instanceof SoapObject) {
                SoapObject ns_groups_obj = (SoapObject) ns_groups;
                for (int i = 0; i < ns_groups_obj.getPropertyCount(); i++) {
                    // As in PluginGroup, a child that is not a SoapObject throws
                    // ClassCastException.
                    SoapObject ns_group = (SoapObject) ns_groups_obj.getProperty(i);
                    if (ns_group != null) {
                        this.Groups.add(new PluginGroup(ns_group));
                    }
                }
            }
        }
    }
}
