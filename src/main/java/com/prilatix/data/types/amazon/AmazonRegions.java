/*
 * Lists the available regions from a SOAP response along with an error flag and description. The
 * list starts empty, and the constructor appends one AmazonRegion per child of Regions in response
 * order.
 */
package com.prilatix.data.types.amazon;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class AmazonRegions implements Serializable
{
    private static final long serialVersionUID = -1610563423461824027L;

    private String errorDescription;

    private boolean isError;

    /**
     * Non-null after construction unless setRegions is later given null.
     */
    private ArrayList<AmazonRegion> regions = new ArrayList<AmazonRegion>();

    public String getErrorDescription()
    {
        return errorDescription;
    }

    public ArrayList<AmazonRegion> getRegions()
    {
        return regions;
    }

    public boolean isError()
    {
        return isError;
    }

    public void setError(boolean isError)
    {
        this.isError = isError;
    }

    public void setErrorDescription(String errorDescription)
    {
        this.errorDescription = errorDescription;
    }

    public void setRegions(ArrayList<AmazonRegion> regions)
    {
        this.regions = regions;
    }

    public AmazonRegions(SoapObject soapObject)
    {
        if (soapObject == null)
        {
            throw new RuntimeException("Invalid item as amazon regions");
        }

        errorDescription = KSoapUtil.getString(soapObject, "ErrorDescription");
        isError = KSoapUtil.getBoolean(soapObject, "IsError");

        // Each child element becomes one AmazonRegion, so two children yield a list of size two.
        ArrayList<SoapObject> snapshots = KSoapUtil.getSoapProperties(soapObject, "Regions");
        for (SoapObject snapshot : snapshots)
        {
            this.regions.add(new AmazonRegion(snapshot));
        }
    }
}
