// Replacement of ksoap2 for this project (ksoap2 is not served by the package registries):
// only the members that the app calls, written from its callers.
package org.ksoap2.serialization;

import java.util.Hashtable;

/** An object that writes itself as a SOAP element: one child element per indexed property. */
public interface KvmSerializable {
    Object getProperty(int index);

    int getPropertyCount();

    void setProperty(int index, Object value);

    /** Fills info with the name, namespace (null: the parent's) and type of property index. */
    void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}
