/*
 * Extends an ad-hoc script with its list of executions and an error flag and message, all read
 * from the same SOAP object. The base class reads CategoryId, Name and UUID first, then this
 * constructor adds the executions and the error fields.
 */
package com.prilatix.data.types.automation;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;

public class AutomationAdHocScriptDetails extends AutomationAdHocScript {
    private static final long serialVersionUID = -4618662822057555522L;
    private ArrayList<AutomationAdHocScriptExecution> Executions;
    private boolean IsError;
    private String ErrorMessage;

    public String getErrorMessage() {
        return this.ErrorMessage;
    }

    public ArrayList<AutomationAdHocScriptExecution> getExecutions() {
        return this.Executions;
    }

    public boolean isError() {
        return this.IsError;
    }

    public void setError(boolean value) {
        this.IsError = value;
    }

    public void setErrorMessage(String value) {
        this.ErrorMessage = value;
    }

    public void setExecutions(ArrayList<AutomationAdHocScriptExecution> arrayList) {
        this.Executions = arrayList;
    }

    public AutomationAdHocScriptDetails(SoapObject soapObject) {
        // Must run first, so the base constructor reads the shared fields and throws on a null
        // item before any line below runs.
        super(soapObject);
        Executions = new ArrayList<>();
        if (soapObject == null) {
            throw new RuntimeException("Invalid item as automation ad-hoc script details");
        }
        // Entries keep the order getSoapProperties yields, and getExecutions returns this same
        // live list.
        for (SoapObject soapProperty : KSoapUtil.getSoapProperties(soapObject, "Executions")) {
            Executions.add(new AutomationAdHocScriptExecution(soapProperty));
        }
        IsError = KSoapUtil.getBoolean(soapObject, "IsError");
        ErrorMessage = KSoapUtil.getString(soapObject, "ErrorMessage");
    }
}
