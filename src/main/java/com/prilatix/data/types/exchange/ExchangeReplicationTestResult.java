/*
 * Holds one replication health test of an Exchange server: name, description, outcome state and
 * error message, read from a SOAP object when constructed and then only read.
 */
package com.prilatix.data.types.exchange;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * One replication health test of an Exchange server.
 */
public class ExchangeReplicationTestResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String description;
    private ExchangeReplicationTestResultState state;
    private String errorMessage;

    public ExchangeReplicationTestResult(SoapObject item) {
        if (item == null) {
            // Null is refused before any read.
            throw new RuntimeException("Invalid item as exchange replication test result");
        }
        name = KSoapUtil.getString(item, "Name");
        description = KSoapUtil.getString(item, "Description");
        // Converted to ExchangeReplicationTestResultState through KSoapUtil.getEnum, which gets no
        // fallback here, unlike calls that pass a default value.
        state = KSoapUtil.getEnum(item, "State", ExchangeReplicationTestResultState.class);
        errorMessage = KSoapUtil.getString(item, "ErrorMessage");
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public ExchangeReplicationTestResultState getState() {
        return state;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
