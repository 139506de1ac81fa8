/*
 * Parses a page of computers from a SoapObject. After the base type reads the object, every
 * element under "Items" is wrapped as a WSUSComputer in the order returned. "FilterUsed" and
 * "PaginationKeyUsed" are then read into fields. These fields are public as well as having getters
 * and setters, so callers may change them either way.
 */
package com.prilatix.data.types.wsus;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;

public class WSUSComputers extends WSUSBaseType {

    private static final long serialVersionUID = -7596045258847597802L;
    
    public WSUSUpdateStatusFilter filterUsed;
    
    /**
     * Starts empty, so getItems returns an empty list rather than null when the response has no
     * items. getItems returns this live list.
     */
    public ArrayList<WSUSComputer> items = new ArrayList<WSUSComputer>();
    
    public String paginationKeyUsed;
    
    
    public WSUSComputers (SoapObject soapObject)
    {
        super(soapObject);

        ArrayList<SoapObject> soapItems = KSoapUtil.getSoapProperties(soapObject, "Items");

        for (final SoapObject item : soapItems)
            this.items.add(new WSUSComputer(item));

        // Resolved through KSoapUtil.getEnum into a WSUSUpdateStatusFilter constant.
        this.filterUsed = KSoapUtil.getEnum(soapObject, "FilterUsed", WSUSUpdateStatusFilter.class);
        this.paginationKeyUsed = KSoapUtil.getString(soapObject, "PaginationKeyUsed");
    }
    
    public WSUSUpdateStatusFilter getFilterUsed ()
    {
        return this.filterUsed;
    }
    
    public ArrayList<WSUSComputer> getItems ()
    {
        return this.items;
    }
    
    public String getPaginationKeyUsed ()
    {
        return this.paginationKeyUsed;
    }
    
    public void setFilterUsed (WSUSUpdateStatusFilter value)
    {
        this.filterUsed = value;
    }
    
    public void setItems (ArrayList<WSUSComputer> value)
    {
        this.items = value;
    }
    
    public void setPaginationKeyUsed (String value)
    {
        this.paginationKeyUsed = value;
    }
}
