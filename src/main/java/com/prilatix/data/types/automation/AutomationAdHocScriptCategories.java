/*
 * Wraps a SOAP object that lists ad-hoc script categories. Each entry under Items becomes an
 * AutomationScriptCategory, and the object's IsError flag and ErrorMessage are kept beside the
 * list.
 */
package com.prilatix.data.types.automation;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class AutomationAdHocScriptCategories implements Serializable {
    private static final long serialVersionUID = 7612711021618381840L;
    /**
     * Starts empty, so the no-argument constructor also yields a non-null list.
     */
    private ArrayList<AutomationScriptCategory> Items = new ArrayList<>();
    private boolean IsError;
    private String ErrorMessage;

    public String getErrorMessage() {
        return this.ErrorMessage;
    }

    public ArrayList<AutomationScriptCategory> getItems() {
        return this.Items;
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

    public void setItems(ArrayList<AutomationScriptCategory> arrayList) {
        this.Items = arrayList;
    }

    /**
     * Leaves Items empty, IsError false and ErrorMessage null, so an empty result can be built
     * without a SOAP object.
     */
    public AutomationAdHocScriptCategories() {}

    public AutomationAdHocScriptCategories(SoapObject soapObject) {
        if (soapObject == null) {
            throw new RuntimeException("Invalid item as automation ad-hoc script categories");
        }
        // If any category constructor throws, the exception leaves this constructor too and no
        // partly built object is returned.
        for (SoapObject soapProperty : KSoapUtil.getSoapProperties(soapObject, "Items")) {
            Items.add(new AutomationScriptCategory(soapProperty));
        }
        IsError = KSoapUtil.getBoolean(soapObject, "IsError");
        ErrorMessage = KSoapUtil.getString(soapObject, "ErrorMessage");
    }
}
