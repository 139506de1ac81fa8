/*
 * Holds one tag name read from a SOAP item and hands it back to ksoap2 as a single String property
 * called Name, so the same object can be parsed from a message and written into one. When the name
 * is set, equals and hashCode use only the name, so two tags with the same name match in lists and
 * hash sets. When the name is null, both fall back to Object identity.
 */
package com.prilatix.data.types.tag;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Hashtable;

public class Tag implements KvmSerializable, Serializable {
    private static final long serialVersionUID = 1079781942314377925L;

    private String name;

    public Tag() {
    }

    /**
     * A null item throws at once rather than leaving name unset.
     */
    public Tag(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as tag");
        }

        this.name = KSoapUtil.getString(item, "Name");
    }

    @Override
    public boolean equals(Object tag) {
        if (name != null && tag != null && tag instanceof Tag) {
            return name.equals(((Tag)tag).getName());
        }
        return super.equals(tag);
    }

    public String getName() {
        return name;
    }

    @Override
    public Object getProperty(int index) {
        // The index is ignored because getPropertyCount reports exactly one property, so any index
        // returns the name.
        return name;
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        info.name = "Name";
        info.type = String.class;
    }

    @Override
    public int hashCode() {
        if (name == null) {
            return super.hashCode();
        }
        return name.hashCode();
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setProperty(int index, Object value) {
    }
}
