/*
 * Reads the result of an OS patch execution detail request from a SOAP response. Each entry under
 * "Entries" becomes an OSPatchExecutionDetail. The response also carries an error flag and a
 * message, so callers can tell a failed request apart from one that simply has no entries.
 */
package com.prilatix.data.types.ospatch;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OSPatchExecutionDetails implements Serializable {
    private static final long serialVersionUID = -5069361600932008966L;

    private List<OSPatchExecutionDetail> entries = new ArrayList<OSPatchExecutionDetail>();
    private String errorMessage;
    private boolean isError;

    public OSPatchExecutionDetails(SoapObject soapObject) {
        if(soapObject == null)
            throw new RuntimeException("Invalid item as OS Patch Execution Detail");

        // The entry list starts empty, so a response with no entries leaves an empty list rather
        // than null.
        List<SoapObject> properties = KSoapUtil.getSoapProperties(soapObject, "Entries");
        for (SoapObject detail : properties) {
            entries.add(new OSPatchExecutionDetail(detail));
        }

        // The error flag and message are read after the entries, and neither affects whether
        // entries are parsed.
        isError = KSoapUtil.getBoolean(soapObject, "IsError");
        errorMessage = KSoapUtil.getString(soapObject, "ErrorMessage");
    }

    public List<OSPatchExecutionDetail> getEntries() {
        return entries;
    }

    public void setEntries(List<OSPatchExecutionDetail> entries) {
        this.entries = entries;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }
}
