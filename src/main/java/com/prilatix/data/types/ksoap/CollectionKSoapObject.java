/*
 * Adapts a collection for kSOAP serialisation: every index reports the same element name,
 * namespace and optional type, while subclasses supply the count and the items.
 */
package com.prilatix.data.types.ksoap;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.KvmSerializable;

import java.util.Hashtable;

public abstract class CollectionKSoapObject implements KvmSerializable {

    private final String elementName;
    private final String elementNamespace;

    private final Class<?> elementType;

    public CollectionKSoapObject(String elementName, String elementNamespace, Class<?> elementType) {
        this.elementName = elementName;
        this.elementNamespace = elementNamespace;
        this.elementType = elementType;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        info.name = this.elementName;
        info.namespace = this.elementNamespace;
        // A null elementType leaves info.type as the caller passed it in.
        if (null != this.elementType) {
            info.type = this.elementType;
        }
    }

    /**
     * Writes are ignored, so the adapter can only be read during serialisation.
     */
    @Override
    public void setProperty(int index, Object value) {
        // NO OP
    }

    public abstract Object getProperty(int index);

    public abstract int getPropertyCount();

}
