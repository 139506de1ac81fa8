/*
 * Exposes a List to kSOAP as a collection whose items are the list elements in order.
 */
package com.prilatix.data.types.ksoap;

import java.util.List;

public class ListKSoapObject extends CollectionKSoapObject {

    private final List<?> list;

    public ListKSoapObject(List<?> list, String elementName, String elementNamespace, Class<?> elementType) {
        super(elementName, elementNamespace, elementType);

        this.list = list;
    }

    public ListKSoapObject(List<?> list, String elementName, Class<?> elementType) {
        // Uses an empty namespace for every element.
        this(list, elementName, "", elementType);
    }

    @Override
    public Object getProperty(int index) {
        // With a null list getPropertyCount reports zero, so a caller iterating by count never
        // reaches this.
        return this.list.get(index);
    }

    @Override
    public int getPropertyCount() {
        if (null == this.list) {
            return 0;
        }

        return this.list.size();
    }

}
