/*
 * Describes the summary state of one alarm: its identifier, region, status with its text and
 * reason, and when the status last changed. The SOAP constructor fills every field from named
 * child elements, and the setters let callers change them afterwards.
 */
package com.prilatix.data.types.amazon;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class AmazonAlarm implements Serializable
{
    private static final long serialVersionUID = -4606772544595453863L;
    
    private String identifier;

    private AmazonRegion region;

    private String stateReason;

    private AmazonAlarmStatus status;

    private Date statusLastUpdate;

    private String statusText;

    public String getIdentifier()
    {
        return identifier;
    }

    public AmazonRegion getRegion()
    {
        return region;
    }

    public String getStateReason()
    {
        return stateReason;
    }

    public AmazonAlarmStatus getStatus()
    {
        return status;
    }

    public Date getStatusLastUpdate()
    {
        return statusLastUpdate;
    }

    public String getStatusText()
    {
        return statusText;
    }

    public void setIdentifier(String identifier)
    {
        this.identifier = identifier;
    }

    public void setRegion(AmazonRegion region)
    {
        this.region = region;
    }

    public void setStateReason(String stateReason)
    {
        this.stateReason = stateReason;
    }

    public void setStatus(AmazonAlarmStatus status)
    {
        this.status = status;
    }

    public void setStatusLastUpdate(Date statusLastUpdate)
    {
        this.statusLastUpdate = statusLastUpdate;
    }

    public void setStatusText(String statusText)
    {
        this.statusText = statusText;
    }

    /**
     * Rejects a null element, then copies each field by its element name.
     */
    public AmazonAlarm(SoapObject soapObject)
    {
        if (soapObject == null)
        {
            throw new RuntimeException("Invalid item as amazon alarm");
        }

        identifier = KSoapUtil.getString(soapObject, "Identifier");
        SoapObject region = KSoapUtil.getSoapObject(soapObject, "Region");
        // Region arrives as its own nested element, so it is parsed only when present; otherwise
        // region stays null.
        if (region != null)
        {
            this.region = new AmazonRegion(region);
        } 
        // The Status element is mapped onto AmazonAlarmStatus, with UNKNOWN passed to getEnum as
        // the default value.
        status = KSoapUtil.getEnum(soapObject, "Status", AmazonAlarmStatus.class, AmazonAlarmStatus.UNKNOWN);
        statusText = KSoapUtil.getString(soapObject, "StatusText");
        stateReason = KSoapUtil.getString(soapObject, "StateReason");
        // StatusLastUpdate is read as an ISO-formatted date through getIsoDate, unlike the plain
        // string fields around it.
        statusLastUpdate = KSoapUtil.getIsoDate(soapObject, "StatusLastUpdate");
    }    
}
