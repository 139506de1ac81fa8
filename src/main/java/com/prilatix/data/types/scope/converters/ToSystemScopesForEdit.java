/*
 * Converts the SOAP response that lists editable scopes into a SystemScopesForEdit. It copies the
 * error flag and message, and builds one SystemScopeForEdit per child of "Scopes" with its id,
 * name, description and delete and edit permissions.
 */
package com.prilatix.data.types.scope.converters;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.scope.SystemScopeForEdit;
import com.prilatix.data.types.scope.SystemScopesForEdit;

import app.converters.Converter;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

public class ToSystemScopesForEdit implements Converter {
    private PlaceholderConverter converter = new PlaceholderConverter();

    /**
     * Always returns a list, empty when "Scopes" is missing or empty. A null child throws
     * IllegalArgumentException and aborts the whole conversion.
     */
    private List<SystemScopeForEdit> getScopes(SoapObject item) {
        List<SystemScopeForEdit> results = new ArrayList<SystemScopeForEdit>();
        ArrayList<SoapObject> systemTypes = KSoapUtil.getSoapProperties(item, "Scopes");
        if (systemTypes != null && systemTypes.size() > 0) {
            for (SoapObject s : systemTypes) {
                if (s == null) {
                    throw new IllegalArgumentException("SoapObject must be not null");
                }
                SystemScopeForEdit scope = new SystemScopeForEdit();
                scope.setId(KSoapUtil.getLong(s, "Id"));
                scope.setName(KSoapUtil.getString(s, "Name"));
                scope.setDescription(KSoapUtil.getString(s, "Description"));
                scope.setCanDelete(KSoapUtil.getBoolean(s, "CanDelete"));
                scope.setCanEdit(KSoapUtil.getBoolean(s, "CanEdit"));
                results.add(scope);
            }
        }
        return results;
    }

    @Override
    public Object convert(Object object) {
        // The cast selects the SoapObject overload, so this method does not call itself.
        return convert((SoapObject) object);
    }

    public SystemScopesForEdit convert(SoapObject item) {
        if (item == null) {
            throw new IllegalArgumentException("SoapObject must be not null");
        }

        SystemScopesForEdit result = new SystemScopesForEdit();
        result.setError(KSoapUtil.getBoolean(item, "IsError"));
        result.setErrorMessage(KSoapUtil.getString(item, "ErrorMessage"));

        List<SystemScopeForEdit> scopes = getScopes(item);
        // The result receives its own ArrayList copy of the parsed scopes.
        result.setScopes(new ArrayList<SystemScopeForEdit>(scopes));

        return result;
    }
}
