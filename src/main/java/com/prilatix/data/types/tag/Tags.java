/*
 * Holds a list of Tag objects. The SoapObject constructor turns every child under TagList into a
 * Tag, in order. As a KvmSerializable, it writes the same list back as one TagList property
 * wrapped in a ListKSoapObject whose elements are named Tag. The no-arg constructor starts with an
 * empty list, which callers fill through getTagList; that method returns the live list, not a
 * copy.
 */
package com.prilatix.data.types.tag;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.ksoap.ListKSoapObject;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

public class Tags implements KvmSerializable, Serializable {
    private static final long serialVersionUID = 1839006928934714554L;

    private ArrayList<Tag> tagList = new ArrayList<Tag>();

    public Tags() {
    }

    public Tags(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as tags");
        }

        ArrayList<SoapObject> tags = KSoapUtil.getSoapProperties(item, "TagList");
        for (SoapObject curTag : tags) {
            Tag tag = new Tag(curTag);
            tagList.add(tag);
        }
    }

    @Override
    public Object getProperty(int index) {
        // A new wrapper is built on every call, so changes made to tagList after construction
        // appear in the next serialization.
        return new ListKSoapObject(tagList, "Tag", "", Tag.class);
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        info.name = "TagList";
        info.type = ListKSoapObject.class;
    }

    public ArrayList<Tag> getTagList() {
        return tagList;
    }

    @Override
    public void setProperty(int index, Object value) {
    }
}
