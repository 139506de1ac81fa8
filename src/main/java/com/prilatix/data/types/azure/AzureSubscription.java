/*
 * Holds an Azure subscription's id, name and description, read by property name from a SOAP object
 * when constructed and then only read. The subscription id is kept as a string, not a number.
 */
package com.prilatix.data.types.azure;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * An Azure subscription.
 */
public class AzureSubscription implements Serializable {
    private static final long serialVersionUID = 1L;

    private String subscriptionId;
    private String name;
    private String description;

    public AzureSubscription(SoapObject item) {
        // A null item throws at once instead of yielding an empty subscription.
        if (item == null) {
            throw new RuntimeException("Invalid item as azure subscription");
        }
        subscriptionId = KSoapUtil.getString(item, "SubscriptionId");
        name = KSoapUtil.getString(item, "Name");
        description = KSoapUtil.getString(item, "Description");
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
