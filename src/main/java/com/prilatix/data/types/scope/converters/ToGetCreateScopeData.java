/*
 * Converts the SOAP response that supplies data for creating a scope into a GetCreateScopeData. It
 * reads the error flag and message, the group and tag name lists, the available system types and,
 * when present, the selected scope. ToScopeSystemType converts the system types, and
 * ScopeInfoConverter converts the selected scope.
 */
package com.prilatix.data.types.scope.converters;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.scope.GetCreateScopeData;
import com.prilatix.data.types.scope.ScopeSystemType;

import app.converters.Converter;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ToGetCreateScopeData implements Converter {
    private ToScopeSystemType toSysType = new ToScopeSystemType();
    private ScopeInfoConverter toScopeInfo = new ScopeInfoConverter();

    /**
     * Returns null, not an empty list, when there are no system types.
     */
    private List<ScopeSystemType> getSystemsTypes(SoapObject item) {
        ArrayList<SoapObject> systemTypes = KSoapUtil.getSoapProperties(item, "SystemTypes");
        if (systemTypes == null || systemTypes.size() <= 0) {
            return null;
        }
        ArrayList<ScopeSystemType> results = new ArrayList<ScopeSystemType>();
        for (SoapObject s : systemTypes) {
            results.add(toSysType.convert(s));
        }
        return results;
    }

    @Override
    public Object convert(Object object) {
        // The cast picks the SoapObject overload below; without it this call would recurse into
        // itself.
        return convert((SoapObject) object);
    }

    public GetCreateScopeData convert(SoapObject item) {
        if (item == null) {
            throw new IllegalArgumentException("SoapObject must be not null");
        }

        GetCreateScopeData result = new GetCreateScopeData();
        result.setError(KSoapUtil.getBoolean(item, "IsError"));
        result.setErrorMessage(KSoapUtil.getString(item, "ErrorMessage"));
        result.setGroups(Arrays.asList(KSoapUtil.getPropertiesAsStringArray(KSoapUtil.getSoapObject(item, "Groups"))));
        result.setTags(Arrays.asList(KSoapUtil.getPropertiesAsStringArray(KSoapUtil.getSoapObject(item, "Tags"))));

        result.setSystemTypes(getSystemsTypes(item));

        SoapObject scopeInfo = KSoapUtil.getSoapObject(item, "SelectedScope");
        // setSelectedScope is called only when the response has a "SelectedScope" object.
        if (scopeInfo != null) {
            result.setSelectedScope(toScopeInfo.convertScopeInfo(scopeInfo));
        }

        return result;
    }
}
