/*
 * Holds one Exchange send connector: identity, name, comment, enabled and TLS-required flags, and
 * maximum message size, all copied from a SOAP object in the constructor.
 */
package com.prilatix.data.types.exchange;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * An Exchange send connector.
 */
public class ExchangeSendConnector implements Serializable {
    private static final long serialVersionUID = 1L;

    private String identity;
    private String name;
    private String comment;
    private boolean enabled;
    /**
     * The field name keeps the property's capitals, so the getter is isRequireTLS.
     */
    private boolean requireTLS;
    /**
     * Kept as the server's string, not parsed into a number, so whatever text the server sends
     * passes through unchanged.
     */
    private String maxMessageSize;

    public ExchangeSendConnector(SoapObject item) {
        if (item == null) {
            // A null item throws before any property is read.
            throw new RuntimeException("Invalid item as exchange send connector");
        }
        identity = KSoapUtil.getString(item, "Identity");
        name = KSoapUtil.getString(item, "Name");
        comment = KSoapUtil.getString(item, "Comment");
        enabled = KSoapUtil.getBoolean(item, "Enabled");
        requireTLS = KSoapUtil.getBoolean(item, "RequireTLS");
        maxMessageSize = KSoapUtil.getString(item, "MaxMessageSize");
    }

    public String getIdentity() {
        return identity;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRequireTLS() {
        return requireTLS;
    }

    public String getMaxMessageSize() {
        return maxMessageSize;
    }
}
