/*
 * Adds execution details to an automation task: the id of the current execution, progress
 * counters, a start time, a duration kept as text, access and history flags, an error flag and
 * message, and an optional Triggers object. super builds the task fields first, then this
 * constructor reads the rest by key from the same SOAP object.
 */
package com.prilatix.data.types.automation;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.trigger.Triggers;

import org.ksoap2.serialization.SoapObject;

import java.util.Date;

public class AutomationTaskDetails extends AutomationTask {
    private static final long serialVersionUID = -8660014567568545202L;
    /**
     * A boxed Long read through getLongObject, unlike the primitive fields, so it can hold null.
     * Unboxing it into a long without a check would throw NullPointerException.
     */
    private Long CurrentExecutionId;
    /**
     * Paired with ProgressTotal. No ratio is computed here, so a caller that divides them must
     * handle a total of zero.
     */
    private int ProgressCurrent;
    private int ProgressTotal;
    private Date ProgressStartTime;
    private String ProgressDuration;
    private boolean IsReadOnly;
    private boolean HasExecutionHistory;
    private boolean IsError;
    private String ErrorMessage;
    /**
     * The field shares its type's name. In the constructor, Triggers after new resolves to the
     * type, and on the left of = it resolves to the field.
     */
    private Triggers Triggers;

    public Long getCurrentExecutionId() {
        return this.CurrentExecutionId;
    }

    public String getErrorMessage() {
        return this.ErrorMessage;
    }

    public int getProgressCurrent() {
        return this.ProgressCurrent;
    }

    public String getProgressDuration() {
        return this.ProgressDuration;
    }

    public Date getProgressStartTime() {
        return this.ProgressStartTime;
    }

    public int getProgressTotal() {
        return this.ProgressTotal;
    }

    /**
     * May return null, because the field is set only when getSoapObject returns an object for
     * Triggers.
     */
    public Triggers getTriggers() {
        return this.Triggers;
    }

    public boolean isError() {
        return this.IsError;
    }

    public boolean isHasExecutionHistory() {
        return this.HasExecutionHistory;
    }

    public boolean isReadOnly() {
        return this.IsReadOnly;
    }

    public void setCurrentExecutionId(Long value) {
        this.CurrentExecutionId = value;
    }

    public void setError(boolean value) {
        this.IsError = value;
    }

    public void setErrorMessage(String value) {
        this.ErrorMessage = value;
    }

    public void setHasExecutionHistory(boolean value) {
        this.HasExecutionHistory = value;
    }

    public void setProgressCurrent(int value) {
        this.ProgressCurrent = value;
    }

    public void setProgressDuration(String value) {
        this.ProgressDuration = value;
    }

    public void setProgressStartTime(Date date) {
        this.ProgressStartTime = date;
    }

    public void setProgressTotal(int value) {
        this.ProgressTotal = value;
    }

    public void setReadOnly(boolean value) {
        this.IsReadOnly = value;
    }

    public void setTriggers(Triggers triggers) {
        this.Triggers = triggers;
    }

    public AutomationTaskDetails(SoapObject soapObject) {
        // Runs AutomationTask's constructor, and through it AutomationTaskLite's, before anything
        // here.
        super(soapObject);
        if (soapObject == null) {
            throw new RuntimeException("Invalid item as automation task details");
        }
        CurrentExecutionId = KSoapUtil.getLongObject(soapObject, "CurrentExecutionId");
        ProgressCurrent = KSoapUtil.getInt(soapObject, "ProgressCurrent");
        ProgressTotal = KSoapUtil.getInt(soapObject, "ProgressTotal");
        ProgressStartTime = KSoapUtil.getIsoDate(soapObject, "ProgressStartTime");
        ProgressDuration = KSoapUtil.getString(soapObject, "ProgressDuration");
        IsReadOnly = KSoapUtil.getBoolean(soapObject, "IsReadOnly");
        HasExecutionHistory = KSoapUtil.getBoolean(soapObject, "HasExecutionHistory");
        IsError = KSoapUtil.getBoolean(soapObject, "IsError");
        ErrorMessage = KSoapUtil.getString(soapObject, "ErrorMessage");
        // The nested object is read on its own. The null check below skips building Triggers when
        // getSoapObject returns null, which leaves the field null.
        SoapObject triggersObject = KSoapUtil.getSoapObject(soapObject, "Triggers");
        if (triggersObject != null) {
            Triggers = new Triggers(triggersObject);
        }
    }
}
