/*
 * Summarizes the OS patch state of one system from a SOAP response. It holds the name, status text
 * and schedule text of the assigned policy, the recent executions of that policy, and two flags,
 * CanRunPolicy and Enforced. The constructor reads scalar fields first, then builds one
 * OSPatchExecution per entry under "LastExecutions", then reads the flags and error fields. Status
 * and schedule are kept as raw strings rather than being parsed into OSPatchExecutionStatus or
 * another type.
 */
package com.prilatix.data.types.ospatch;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OSPatchSystemOverview implements Serializable {
    private static final long serialVersionUID = 4227555014273369460L;

    private String policyName;
    private String status;
    private String schedule;
    private List<OSPatchExecution> lastExecutions = new ArrayList<OSPatchExecution>();
    private boolean canRunPolicy;
    private boolean isError;
    private String errorMessage;
    private boolean enforced;

    public OSPatchSystemOverview(SoapObject soapObject) {
        if(soapObject == null)
            throw new RuntimeException("Invalid item as OS Patch System Overview");

        policyName = KSoapUtil.getString(soapObject, "PolicyName");
        status = KSoapUtil.getString(soapObject, "Status");
        schedule = KSoapUtil.getString(soapObject, "Schedule");

        // The list starts empty and only gains entries from this loop, so a system with no
        // recorded runs has an empty list.
        List<SoapObject> properties = KSoapUtil.getSoapProperties(soapObject, "LastExecutions");
        for (SoapObject property : properties) {
            lastExecutions.add(new OSPatchExecution(property));
        }

        canRunPolicy = KSoapUtil.getBoolean(soapObject, "CanRunPolicy");
        // The error flag is read after the normal fields, so a response marked as an error may
        // still have filled in policyName and the rest.
        isError = KSoapUtil.getBoolean(soapObject, "IsError");
        errorMessage = KSoapUtil.getString(soapObject, "ErrorMessage");
        // The "Enforced" flag is the last field read from the response.
        enforced = KSoapUtil.getBoolean(soapObject, "Enforced");
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<OSPatchExecution> getLastExecutions() {
        return lastExecutions;
    }

    public String getPolicyName() {
        return policyName;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getStatus() {
        return status;
    }

    public boolean isCanRunPolicy() {
        return canRunPolicy;
    }

    public boolean isEnforced() {
        return enforced;
    }

    public boolean isError() {
        return isError;
    }

    public void setCanRunPolicy(boolean canRunPolicy) {
        this.canRunPolicy = canRunPolicy;
    }

    public void setEnforced(boolean enforced) {
        this.enforced = enforced;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setLastExecutions(List<OSPatchExecution> lastExecutions) {
        this.lastExecutions = lastExecutions;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
