/*
 * A class-based enumeration of trigger kinds. Two shared constants, UNKNOWN and SCHEDULE, are
 * listed in All, and Parse maps an id back to one of them. Instances built from a SOAP item carry
 * whatever Id and Text the item holds. equals and hashCode use only the id, so a parsed instance
 * with id 1 equals SCHEDULE even when its text differs.
 */
package com.prilatix.data.types.trigger;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class TriggerType implements Serializable {
    private static final long serialVersionUID = 1502895331720546592L;

    public static TriggerType UNKNOWN = new TriggerType(0, "Unknown");
    public static TriggerType SCHEDULE = new TriggerType(1, "Schedule");

    public static TriggerType[] All = new TriggerType[] { UNKNOWN, SCHEDULE };

    public int id;
    public String text;

    /**
     * Linear search over All. An id outside it, for example 5, returns null rather than UNKNOWN,
     * so callers must check for null.
     */
    public static TriggerType Parse(int id) {
        for (TriggerType type : All) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }

    public TriggerType() {
    }

    private TriggerType(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public TriggerType(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as trigger type");
        }

        id = KSoapUtil.getInt(item, "Id");
        text = KSoapUtil.getString(item, "Text");
    }

    @Override
    public boolean equals(Object type) {
        return type instanceof TriggerType && id == ((TriggerType) type).id;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }
}
