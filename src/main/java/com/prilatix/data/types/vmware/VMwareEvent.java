/*
 * Reads one vSphere event's message, user name and creation time from a SOAP element; all three
 * are set once in the constructor.
 */
package com.prilatix.data.types.vmware;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

/**
 * A vSphere event.
 */
public class VMwareEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    private String message;
    private String username;
    private Date createTime;

    public VMwareEvent(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as v mware event");
        }
        message = KSoapUtil.getString(item, "Message");
        username = KSoapUtil.getString(item, "Username");
        // CreateTime is read with getIsoDate into a Date, while the other two fields are kept as
        // text.
        createTime = KSoapUtil.getIsoDate(item, "CreateTime");
    }

    public String getMessage() {
        return message;
    }

    public String getUsername() {
        return username;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
