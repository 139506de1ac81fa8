/*
 * Parses an SOAP response that lists OS patch policies along with how many systems use each one.
 * Each item under "Policies" becomes an OSPatchPolicyInformation, which parses both the base
 * policy settings and the assigned-systems count. An error flag and message come with the list, so
 * callers can check isError before trusting an empty result.
 */
package com.prilatix.data.types.ospatch;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OSPatchPolicyInformations implements Serializable {
    private static final long serialVersionUID = -5766937841131043170L;

    private List<OSPatchPolicyInformation> policies = new ArrayList<OSPatchPolicyInformation>();
    private boolean isError;
    private String errorMessage;

    public OSPatchPolicyInformations(SoapObject soapObject) {
        if(soapObject == null)
            throw new RuntimeException("Invalid item as OS Patch Policy Informations");

        List<SoapObject> properties = KSoapUtil.getSoapProperties(soapObject, "Policies");
        // Each child goes through OSPatchPolicyInformation, so a null child fails inside that
        // constructor and aborts this one.
        for (SoapObject propertie : properties) {
            policies.add(new OSPatchPolicyInformation(propertie));
        }

        // These are read independently of the policy list, so both the list and the error fields
        // can be filled at the same time.
        isError = KSoapUtil.getBoolean(soapObject, "IsError");
        errorMessage = KSoapUtil.getString(soapObject, "ErrorMessage");
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<OSPatchPolicyInformation> getPolicies() {
        return policies;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setPolicies(List<OSPatchPolicyInformation> policies) {
        this.policies = policies;
    }
}
