/*
 * Reads a schedule trigger's type and start date from a SOAP element, building the type from its
 * own nested element.
 */
package com.prilatix.data.types.trigger;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

/**
 * When a schedule fires: its type and start.
 */
public class TriggerLite implements Serializable {
    private static final long serialVersionUID = 1L;

    private TriggerType type;
    private Date startDate;

    public TriggerLite(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as trigger lite");
        }
        SoapObject typeObject = KSoapUtil.getSoapObject(item, "Type");
        // When getSoapObject returns null, the shared TriggerType.UNKNOWN is used instead of
        // building a type from null; otherwise a new TriggerType is made from the child element.
        type = typeObject == null ? TriggerType.UNKNOWN : new TriggerType(typeObject);
        startDate = KSoapUtil.getIsoDate(item, "StartDate");
    }

    public TriggerType getType() {
        return type;
    }

    public Date getStartDate() {
        return startDate;
    }
}
