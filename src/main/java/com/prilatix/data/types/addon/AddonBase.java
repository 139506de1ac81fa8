/*
 * Base for add-on data that carries an add-on type id. The id is either parsed from SOAP or set
 * later by a subclass built with the protected no-argument constructor.
 */
package com.prilatix.data.types.addon;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class AddonBase implements Serializable {
    private static final long serialVersionUID = -3122489489651486321L;

    private int addonTypeId;

    protected AddonBase() {}

    public int getAddonTypeId() {
        return addonTypeId;
    }

    public void setAddonTypeId(int addonTypeId) {
        this.addonTypeId = addonTypeId;
    }

    public AddonBase(SoapObject soapObject) {
        if (soapObject == null) {
            throw new RuntimeException("Invalid item as addon base");
        }

        // The 0 passed here is the fallback value handed to getInt for this element.
        this.addonTypeId = KSoapUtil.getInt(soapObject, "AddonTypeId", 0);
    }
}
