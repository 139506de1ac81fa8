/*
 * Builds a full automation task from a SOAP object on top of AutomationTaskLite, which receives
 * the same object first through super. It adds descriptive fields, a change timestamp and two
 * state enums, each read by key from the same object, along with a separate text form of the
 * execution state. AutomationTaskDetails extends it further.
 */
package com.prilatix.data.types.automation;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.util.Date;

public class AutomationTask extends AutomationTaskLite {
    private static final long serialVersionUID = -4951035114435244978L;
    private String Description;
    private String ScopeName;
    private int TotalScripts;
    private Date ChangedOn;
    private boolean IsScheduled;
    private AutomationTaskState State;
    private AutomationTaskExecutionState ExecutionState;
    private String ExecutionStateString;

    public Date getChangedOn() {
        return this.ChangedOn;
    }

    public String getDescription() {
        return this.Description;
    }

    public AutomationTaskExecutionState getExecutionState() {
        return this.ExecutionState;
    }

    public String getExecutionStateString() {
        return this.ExecutionStateString;
    }

    public String getScopeName() {
        return this.ScopeName;
    }

    public AutomationTaskState getState() {
        return this.State;
    }

    public int getTotalScripts() {
        return this.TotalScripts;
    }

    public boolean isScheduled() {
        return this.IsScheduled;
    }

    public void setChangedOn(Date date) {
        this.ChangedOn = date;
    }

    public void setDescription(String value) {
        this.Description = value;
    }

    public void setExecutionState(AutomationTaskExecutionState automationTaskExecutionState) {
        this.ExecutionState = automationTaskExecutionState;
    }

    public void setExecutionStateString(String value) {
        this.ExecutionStateString = value;
    }

    public void setScheduled(boolean value) {
        this.IsScheduled = value;
    }

    public void setScopeName(String value) {
        this.ScopeName = value;
    }

    public void setState(AutomationTaskState automationTaskState) {
        this.State = automationTaskState;
    }

    public void setTotalScripts(int value) {
        this.TotalScripts = value;
    }

    public AutomationTask(SoapObject soapObject) {
        // Must be first, so AutomationTaskLite reads its own fields from the item before this
        // constructor checks for null.
        super(soapObject);
        if (soapObject == null) {
            throw new RuntimeException("Invalid item as automation task");
        }
        Description = KSoapUtil.getString(soapObject, "Description");
        ScopeName = KSoapUtil.getString(soapObject, "ScopeName");
        TotalScripts = KSoapUtil.getInt(soapObject, "TotalScripts");
        // Read through getIsoDate rather than getString, so the field holds a Date and not the raw
        // text.
        ChangedOn = KSoapUtil.getIsoDate(soapObject, "ChangedOn");
        IsScheduled = KSoapUtil.getBoolean(soapObject, "IsScheduled");
        // None is passed to getEnum as the fallback state, and Idle plays the same role for
        // ExecutionState below.
        State = KSoapUtil.getEnum(soapObject, "State", AutomationTaskState.class, AutomationTaskState.None);
        ExecutionState = KSoapUtil.getEnum(soapObject, "ExecutionState", AutomationTaskExecutionState.class, AutomationTaskExecutionState.Idle);
        // Kept as separate text beside the enum. Nothing here keeps the two in step, and their
        // setters change them independently.
        ExecutionStateString = KSoapUtil.getString(soapObject, "ExecutionStateString");
    }
}
