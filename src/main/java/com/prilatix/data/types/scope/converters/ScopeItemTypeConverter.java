/*
 * Builds a SystemScopeItemType from a SOAP object by copying its integer "Id" and string "Name".
 */
package com.prilatix.data.types.scope.converters;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.scope.SystemScopeItemType;

import app.converters.Converter;

import org.ksoap2.serialization.SoapObject;

/**
 * Holds no state; it reads a scope item's Type object (Id, Name).
 */
final class ScopeItemTypeConverter implements Converter {
    public ScopeItemTypeConverter() {
    }

    @Override
    public Object convert(Object object) {
        // Any input that is not a SoapObject throws ClassCastException here.
        SoapObject item = (SoapObject) object;
        SystemScopeItemType result = new SystemScopeItemType();
        result.setId(KSoapUtil.getInt(item, "Id"));
        result.setName(KSoapUtil.getString(item, "Name"));
        return result;
    }
}
