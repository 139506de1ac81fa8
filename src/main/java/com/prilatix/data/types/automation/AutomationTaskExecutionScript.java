/*
 * Holds one script's outcome inside an automation task execution, read once from a SOAP object and
 * then only read back through getters. The constructor refuses a null item with a
 * RuntimeException, then copies four properties by name through KSoapUtil, and no field changes
 * after that.
 */
package com.prilatix.data.types.automation;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * One script run within a task execution on a system.
 */
public class AutomationTaskExecutionScript implements Serializable {
    private static final long serialVersionUID = 1L;

    private long scriptId;
    private String name;
    private String description;
    private boolean successful;

    public AutomationTaskExecutionScript(SoapObject item) {
        // Null is refused before any property is read, so every instance built here came from an
        // actual SOAP object.
        if (item == null) {
            throw new RuntimeException("Invalid item as automation task execution script");
        }
        scriptId = KSoapUtil.getLong(item, "ScriptId");
        name = KSoapUtil.getString(item, "Name");
        description = KSoapUtil.getString(item, "Description");
        successful = KSoapUtil.getBoolean(item, "Successful");
    }

    public long getScriptId() {
        return scriptId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
