// Replacement of ksoap2 for this project (ksoap2 is not served by the package registries):
// only the members that the app calls, written from its callers.
package org.ksoap2.serialization;

/** Name, namespace, type and value of one property of a SOAP element. */
public class PropertyInfo {
    public static final Class STRING_CLASS = String.class;

    public String name;
    /** Null: the element takes the namespace of its parent. */
    public String namespace;
    /** For a read property: SoapObject.class, SoapPrimitive.class, or Object.class for nil. */
    public Object type = Object.class;
    private Object value;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
