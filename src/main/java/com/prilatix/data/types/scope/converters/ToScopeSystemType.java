/*
 * Maps a SOAP system-type object to a ScopeSystemType by copying its integer "Id" and string
 * "Name". A null object throws IllegalArgumentException.
 */
package com.prilatix.data.types.scope.converters;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.scope.ScopeSystemType;

import app.converters.Converter;

import org.ksoap2.serialization.SoapObject;

public class ToScopeSystemType implements Converter {
    @Override
    public Object convert(Object object) {
        // The cast selects the SoapObject overload, so this method does not call itself.
        return convert((SoapObject) object);
    }

    public ScopeSystemType convert(SoapObject item) {
        if (item == null) {
            throw new IllegalArgumentException("SoapObject must be not null");
        }
        ScopeSystemType result = new ScopeSystemType();
        result.setId(KSoapUtil.getInt(item, "Id"));
        result.setName(KSoapUtil.getString(item, "Name"));
        return result;
    }
}
