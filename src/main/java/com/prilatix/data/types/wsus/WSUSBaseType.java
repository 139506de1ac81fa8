/*
 * Reads IsError and ErrorMessage from one SOAP item at construction. A null item throws a
 * RuntimeException before any read. There are no setters, so the two values stay fixed afterwards.
 */
package com.prilatix.data.types.wsus;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * Error flag and message that every WSUS answer carries.
 */
public class WSUSBaseType implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean error;
    private String errorMessage;

    public WSUSBaseType(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as wsus base type");
        }
        error = KSoapUtil.getBoolean(item, "IsError");
        errorMessage = KSoapUtil.getString(item, "ErrorMessage");
    }

    public boolean isError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
