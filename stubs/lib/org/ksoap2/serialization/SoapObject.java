// Replacement of ksoap2 for this project (ksoap2 is not served by the package registries):
// only the members that the app calls, written from its callers.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * A SOAP element with child elements, kept in document order. A child value is a SoapObject, a
 * SoapPrimitive, null (xsi:nil) or, in a request, any object that SoapSerializationEnvelope
 * writes.
 */
public class SoapObject implements KvmSerializable {
    private final String namespace;
    private final String name;
    private final List<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(String name, Object value) {
        PropertyInfo info = new PropertyInfo();
        info.name = name;
        info.type = value == null ? Object.class : value.getClass();
        info.setValue(value);
        return addProperty(info);
    }

    /** Adds a property as described by info (name, namespace, type and value). */
    public SoapObject addProperty(PropertyInfo info) {
        properties.add(info);
        return this;
    }

    public boolean hasProperty(String name) {
        return indexOf(name) >= 0;
    }

    /** The value of the first property of that name; null when absent or nil. */
    public Object getProperty(String name) {
        int i = indexOf(name);
        return i < 0 ? null : properties.get(i).getValue();
    }

    public Object getProperty(int index) {
        return properties.get(index).getValue();
    }

    /** The value's text; "" when the property is absent or nil. */
    public String getPropertySafelyAsString(String name) {
        Object value = getProperty(name);
        return value == null ? "" : value.toString();
    }

    /** The value; when absent, a placeholder that is neither SoapObject nor SoapPrimitive. */
    public Object getPropertySafely(String name) {
        return hasProperty(name) ? getProperty(name) : new Object();
    }

    @Override
    public int getPropertyCount() {
        return properties.size();
    }

    public void getPropertyInfo(int index, PropertyInfo info) {
        PropertyInfo p = properties.get(index);
        info.name = p.name;
        info.namespace = p.namespace;
        info.type = p.type;
        info.setValue(p.getValue());
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        getPropertyInfo(index, info);
    }

    @Override
    public void setProperty(int index, Object value) {
        properties.get(index).setValue(value);
    }

    private int indexOf(String name) {
        for (int i = 0; i < properties.size(); i++) {
            if (properties.get(i).name.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (PropertyInfo p : properties) {
            sb.append(p.name).append('=').append(p.getValue()).append("; ");
        }
        return sb.append('}').toString();
    }
}
