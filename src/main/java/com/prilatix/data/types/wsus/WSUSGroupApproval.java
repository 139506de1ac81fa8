/*
 * One group's approval settings, serialized for ksoap2 through KvmSerializable with four indexed
 * slots. Slot 0 holds "GroupId", slot 1 "Action", slot 2 "Deadline" and slot 3 "Inherited". The
 * name switch, the type switch and getProperty must keep the same order, and getPropertyCount must
 * match their number.
 */
package com.prilatix.data.types.wsus;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

import app.util3.FormatUtils;

public class WSUSGroupApproval implements KvmSerializable, Serializable {

    private static final long serialVersionUID = -5392710572928601524L;

    private WSUSUpdateApprovalAction action;
    private Date deadline;
    private String groupId;
    private boolean inherited;

    /**
     * Slots 0 to 2 are sent as Strings, including the enum action and the Date deadline, which
     * getProperty converts to text. Only slot 3 is declared Boolean.
     */
    private Class getPropertyClass(int i) {

        switch ( i ) {
        case 0:
        case 1:
        case 2:
            return String.class;
        case 3:
            return Boolean.class;
        }
        
        return null;
    }

    private String getPropertyName(int i) {
        switch ( i ) {
        case 0:
            return "GroupId";
        case 1:
            return "Action";
        case 2:
            return "Deadline";
        case 3:
            return "Inherited";
        }

        return null;
    }

    public WSUSUpdateApprovalAction getAction ()
    {
        return this.action;
    }

    public Date getDeadline ()
    {
        return this.deadline;
    }

    public String getGroupId ()
    {
        return this.groupId;
    }

    @Override
    public Object getProperty(int i) {

        switch ( i ) {
        case 0:
            return groupId;
        case 1:
            return action == null ? null : action.toString();
        case 2:
            // For example, index 2 yields the name "Deadline", the type String, and either null or
            // the text FormatUtils.formatIsoDateTime produces from the Date.
            return deadline == null ? null : FormatUtils.formatIsoDateTime(deadline);
        case 3:
            // The primitive boolean is autoboxed to a Boolean here, which matches the
            // Boolean.class declared for index 3.
            return inherited;
        }

        return null;
    }

    @Override
    public int getPropertyCount() {
        return 4;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        propertyInfo.name = getPropertyName(i);
        propertyInfo.type = getPropertyClass(i);
    }

    public boolean isInherited ()
    {
        return this.inherited;
    }

    public void setAction (WSUSUpdateApprovalAction value)
    {
        this.action = value;
    }

    public void setDeadline (Date value)
    {
        this.deadline = value;
    }

    public void setGroupId (String value)
    {
        this.groupId = value;
    }

    public void setInherited (boolean value)
    {
        this.inherited = value;
    }

    @Override
    public void setProperty(int i, Object obj) {
    }
}
