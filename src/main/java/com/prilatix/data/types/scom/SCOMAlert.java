/*
 * Reads one SCOM alert from a SOAP element: four text fields, a severity, a repeat count and a
 * creation time. Every field is set once in the constructor and only read afterwards through
 * getters, so an alert does not change after parsing.
 */
package com.prilatix.data.types.scom;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

/**
 * An alert of the SCOM server.
 */
public class SCOMAlert implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String description;
    private String source;
    private SCOMAlertSeverity severity;
    private int repeatCount;
    private Date createTime;

    public SCOMAlert(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as scom alert");
        }
        id = KSoapUtil.getString(item, "Id");
        name = KSoapUtil.getString(item, "Name");
        description = KSoapUtil.getString(item, "Description");
        source = KSoapUtil.getString(item, "Source");
        // getEnum turns the Severity text into a SCOMAlertSeverity constant; no default constant
        // is passed here, unlike the four-argument call in VmwareVirtualMachine.
        severity = KSoapUtil.getEnum(item, "Severity", SCOMAlertSeverity.class);
        // RepeatCount goes into a primitive int, and CreateTime below is read with getIsoDate into
        // a Date.
        repeatCount = KSoapUtil.getInt(item, "RepeatCount");
        createTime = KSoapUtil.getIsoDate(item, "CreateTime");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getSource() {
        return source;
    }

    public SCOMAlertSeverity getSeverity() {
        return severity;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
