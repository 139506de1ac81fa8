/*
 * Converts one SOAP scope item into a SystemScopeItem. The "Identifier" string becomes the id, and
 * the nested "Type" object supplies the type's numeric id and name.
 */
package com.prilatix.data.types.scope.converters;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.scope.SystemScopeItem;
import com.prilatix.data.types.scope.SystemScopeItemType;

import app.converters.Converter;

import org.ksoap2.serialization.SoapObject;

final class ScopeItemConverter implements Converter {
    private ScopeItemTypeConverter typeConverter = new ScopeItemTypeConverter();

    @Override
    public Object convert(Object object) {
        return convertItem((SoapObject) object);
    }

    /**
     * Throws IllegalArgumentException when the item or its "Type" child is missing, so every
     * returned item has a non-null type for ScopeInfo's filters to read.
     */
    public final SystemScopeItem convertItem(SoapObject item) {
        if (item == null) {
            throw new IllegalArgumentException("SoapObject must be not null");
        }
        SystemScopeItem result = new SystemScopeItem();
        result.setId(KSoapUtil.getString(item, "Identifier"));
        SoapObject typeItem = KSoapUtil.getSoapObject(item, "Type");
        if (typeItem == null) {
            throw new IllegalArgumentException("SoapObject must be not null");
        }
        SystemScopeItemType itemType = new SystemScopeItemType();
        itemType.setId(KSoapUtil.getInt(typeItem, "Id"));
        itemType.setName(KSoapUtil.getString(typeItem, "Name"));
        result.setType(itemType);
        return result;
    }
}
