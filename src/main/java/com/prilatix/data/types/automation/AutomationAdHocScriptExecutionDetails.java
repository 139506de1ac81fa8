/*
 * Reads the result of one ad-hoc script run from a SOAP object: its output and exit code, or an
 * error flag with a message. Fields are set once here and only read through the getters.
 */
package com.prilatix.data.types.automation;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * Output and exit code of an ad-hoc script run, or the error that came instead.
 */
public class AutomationAdHocScriptExecutionDetails implements Serializable {
    private static final long serialVersionUID = 1L;

    private String output;
    private Long exitCode;
    private boolean error;
    private String errorMessage;

    public AutomationAdHocScriptExecutionDetails(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as automation ad hoc script execution details");
        }
        output = KSoapUtil.getString(item, "Output");
        // A boxed Long, unlike the primitive ids of the other types, so the exit code can be null.
        exitCode = KSoapUtil.getLongObject(item, "ExitCode");
        // Read from IsError; the message beside it is read whether or not the flag is set.
        error = KSoapUtil.getBoolean(item, "IsError");
        errorMessage = KSoapUtil.getString(item, "ErrorMessage");
    }

    public String getOutput() {
        return output;
    }

    public Long getExitCode() {
        return exitCode;
    }

    public boolean isError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
