/*
 * Parses a list of computer groups for one update, plus an optional all-groups entry, from a
 * SoapObject. After the base type reads the object, every element under "Items" becomes a
 * WSUSComputerGroup, in the order KSoapUtil returns them. A present "AllGroupsItem" is wrapped the
 * same way, and "UpdateId" is read last.
 */
package com.prilatix.data.types.wsus;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;

public class WSUSComputerGroups extends WSUSBaseType {

    private static final long serialVersionUID = 8165154962006113133L;

    private WSUSComputerGroup allGroupsItem;
    /**
     * Starts as an empty list, so getItems gives an empty list rather than null when "Items" has
     * no elements, unless setItems(null) is called.
     */
    private ArrayList<WSUSComputerGroup> items = new ArrayList<WSUSComputerGroup>();
    private String updateId;

    public WSUSComputerGroups (SoapObject soapObject)
    {
        super(soapObject);

        ArrayList<SoapObject> soapItems = KSoapUtil.getSoapProperties(soapObject, "Items");

        for (final SoapObject item : soapItems)
            this.items.add(new WSUSComputerGroup(item));

        final SoapObject allGroupsItem = KSoapUtil.getSoapObject(soapObject, "AllGroupsItem");
        // This check is needed because the WSUSComputerGroup constructor throws on null. Without
        // the element, allGroupsItem stays null.
        if ( allGroupsItem != null )
            this.allGroupsItem = new WSUSComputerGroup(allGroupsItem);

        this.updateId = KSoapUtil.getString(soapObject, "UpdateId");
    }

    public WSUSComputerGroup getAllGroupsItem ()
    {
        return this.allGroupsItem;
    }

    /**
     * Returns the live list, so any change a caller makes to it shows up in this object.
     */
    public ArrayList<WSUSComputerGroup> getItems ()
    {
        return this.items;
    }

    public String getUpdateId ()
    {
        return this.updateId;
    }

    public void setAllGroupsItem (WSUSComputerGroup value)
    {
        this.allGroupsItem = value;
    }

    public void setItems (ArrayList<WSUSComputerGroup> value)
    {
        this.items = value;
    }

    public void setUpdateId (String value)
    {
        this.updateId = value;
    }
}
