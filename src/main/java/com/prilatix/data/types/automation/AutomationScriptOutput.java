/*
 * Reads the result of one script within a task execution from a SOAP object: its output text, an
 * error flag and the error message. All three are set once here and exposed through read-only
 * getters.
 */
package com.prilatix.data.types.automation;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * Output of a script run within a task execution, or the error that came instead.
 */
public class AutomationScriptOutput implements Serializable {
    private static final long serialVersionUID = 1L;

    private String output;
    private boolean error;
    private String errorMessage;

    public AutomationScriptOutput(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as automation script output");
        }
        output = KSoapUtil.getString(item, "Output");
        // The flag comes from IsError, while output and message are read regardless of it.
        error = KSoapUtil.getBoolean(item, "IsError");
        errorMessage = KSoapUtil.getString(item, "ErrorMessage");
    }

    public String getOutput() {
        return output;
    }

    public boolean isError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
