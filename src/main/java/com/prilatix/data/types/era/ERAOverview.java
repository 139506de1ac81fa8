/*
 * Holds the antivirus console server's name and version together with an error flag and message,
 * all read from one SOAP object. Both halves are read every time, so a caller checks isError
 * before using serverName and serverVersion.
 */
package com.prilatix.data.types.era;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * Name and version of the antivirus console's server, or the error that came instead.
 */
public class ERAOverview implements Serializable {
    private static final long serialVersionUID = 1L;

    private String serverName;
    private String serverVersion;
    private boolean error;
    private String errorMessage;

    public ERAOverview(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as era overview");
        }
        serverName = KSoapUtil.getString(item, "ServerName");
        serverVersion = KSoapUtil.getString(item, "ServerVersion");
        // The SOAP property is IsError, while the field and getter are error and isError.
        error = KSoapUtil.getBoolean(item, "IsError");
        errorMessage = KSoapUtil.getString(item, "ErrorMessage");
    }

    public String getServerName() {
        return serverName;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public boolean isError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
