/*
 * Groups the alarms of one region together with the OnlyTriggered flag read from the same
 * response. The alarm list starts empty, and the SOAP constructor appends one AmazonAlarm per
 * child of the Alarms element.
 */
package com.prilatix.data.types.amazon;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class AmazonAlarms implements Serializable
{
    private static final long serialVersionUID = -2870116967079015705L;

    /**
     * Initialized here so the constructor can add to it directly; setAlarms replaces the whole
     * list.
     */
    private ArrayList<AmazonAlarm> alarms = new ArrayList<AmazonAlarm>();

    private AmazonRegion region;

    private boolean onlyTriggered;    

    public ArrayList<AmazonAlarm> getAlarms()
    {
        return alarms;
    }

    public AmazonRegion getRegion()
    {
        return region;
    }

    public boolean isOnlyTriggered()
    {
        return onlyTriggered;
    }

    public void setAlarms(ArrayList<AmazonAlarm> alarms)
    {
        this.alarms = alarms;
    }

    public void setOnlyTriggered(boolean onlyTriggered)
    {
        this.onlyTriggered = onlyTriggered;
    }

    public void setRegion(AmazonRegion region)
    {
        this.region = region;
    }

    public AmazonAlarms(SoapObject soapObject)
    {
        if (soapObject == null)
        {
            throw new RuntimeException("Invalid item as amazon alarms");
        }

        // Each child of Alarms becomes one AmazonAlarm in response order, so three children give a
        // list of size three.
        ArrayList<SoapObject> snapshots = KSoapUtil.getSoapProperties(soapObject, "Alarms");
        for (SoapObject snapshot : snapshots)
        {
            this.alarms.add(new AmazonAlarm(snapshot));
        }

        // The region is optional and stays null when the Region element is missing.
        SoapObject region = KSoapUtil.getSoapObject(soapObject, "Region");
        if (region != null)
        {
            this.region = new AmazonRegion(region);
        }

        onlyTriggered = KSoapUtil.getBoolean(soapObject, "OnlyTriggered");
    }
}
