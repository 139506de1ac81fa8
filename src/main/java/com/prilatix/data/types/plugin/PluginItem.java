/*
 * Describes one plugin entry, filled either from a SOAP object or from Intent extras.
 * serializeToExtras and the Intent constructor form a round trip that carries only Id,
 * PluginClassName, Title and Subtitle. Input id and value, type, style and list items do not
 * survive that trip.
 */
package com.prilatix.data.types.plugin;

import android.content.Intent;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class PluginItem implements Serializable {
    private static final long serialVersionUID = -1490017802682097591L;

    public int Id;
    public String PluginClassName;
    public String InputId;
    public String InputValue;
    public String Title;
    public String Subtitle;
    public PluginItemTypeEnum Type;
    public PluginItemStyle Style;
    public ArrayList<PluginListItem> ListItems = new ArrayList<PluginListItem>();

    public PluginItem(SoapObject soapObject) {
        if (soapObject == null) {
            throw new RuntimeException("Invalid item as plugin item");
        }

        this.Id = KSoapUtil.getInt(soapObject, "Id");
        this.InputId = KSoapUtil.getString(soapObject, "InputId");
        this.InputValue = KSoapUtil.getString(soapObject, "InputValue");
        this.PluginClassName = KSoapUtil.getString(soapObject, "PluginClassName");
        this.Title = KSoapUtil.getString(soapObject, "Title");
        this.Subtitle = KSoapUtil.getString(soapObject, "Subtitle");

        // Both enums are read without a fallback argument, unlike the ping result parser.
        this.Type = KSoapUtil.getEnum(soapObject, "Type", PluginItemTypeEnum.class);
        this.Style = KSoapUtil.getEnum(soapObject, "Style", PluginItemStyle.class);

        // Each ListItems child becomes a PluginListItem appended to the list allocated at field
        // initialisation.
        ArrayList<SoapObject> listItems = KSoapUtil.getSoapProperties(soapObject, "ListItems");
        for (SoapObject listItem : listItems) {
            this.ListItems.add(new PluginListItem(listItem));
        }
    }

    /**
     * Writes the same four keys that the Intent constructor reads back.
     */
    public void serializeToExtras(Intent intent) {
        intent.putExtra("Id", this.Id);
        intent.putExtra("PluginClassName", this.PluginClassName);
        intent.putExtra("Title", this.Title);
        intent.putExtra("Subtitle", this.Subtitle);
    }

    public PluginItem(Intent intent) {
        // A null intent leaves the defaults (Id 0, null strings and enums, empty ListItems)
        // instead of throwing as the SOAP constructor does.
        if (intent == null) {
            return;
        }

        // A missing Id extra reads as 0.
        this.Id = intent.getIntExtra("Id", 0);
        this.PluginClassName = intent.getStringExtra("PluginClassName");
        this.Title = intent.getStringExtra("Title");
        this.Subtitle = intent.getStringExtra("Subtitle");
    }
}
