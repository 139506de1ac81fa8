/*
 * Turns a SOAP scope object into a ScopeInfo. The id, name and description are copied, and
 * ScopeItemConverter converts each child of "Items", keeping their order.
 */
package com.prilatix.data.types.scope.converters;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.scope.ScopeInfo;
import com.prilatix.data.types.scope.SystemScopeItem;

import app.converters.Converter;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

final class ScopeInfoConverter implements Converter {
    private ScopeItemConverter itemConverter = new ScopeItemConverter();

    @Override
    public Object convert(Object object) {
        // Any input that is not a SoapObject throws ClassCastException here.
        return convertScopeInfo((SoapObject) object);
    }

    public final ScopeInfo convertScopeInfo(SoapObject item) {
        ScopeInfo result = new ScopeInfo();
        result.setId(KSoapUtil.getLongObject(item, "Id"));
        result.setName(KSoapUtil.getString(item, "Name"));
        result.setDescription(KSoapUtil.getString(item, "Description"));

        ArrayList<SoapObject> items = KSoapUtil.getSoapProperties(item, "Items");
        // Left null when there are no items; ScopeInfo's getters treat a null item list as empty.
        List<SystemScopeItem> results = null;
        if (items != null && items.size() > 0) {
            results = new ArrayList<SystemScopeItem>();
            for (SoapObject i : items) {
                results.add(itemConverter.convertItem(i));
            }
        }
        result.setItems(results);

        return result;
    }
}
