/*
 * A plain serializable bean for one execution row, filled entirely through setters by code outside
 * this class. It does no parsing or checking, so any field that is never set keeps Java's default
 * of 0, false or null. The Date setters and getters pass the same object through, so changing a
 * Date after setting it, or one returned by a getter, changes this execution too.
 */
package com.prilatix.data.types.workflow;

import java.io.Serializable;
import java.util.Date;

/**
 * One execution of a workflow.
 */
public class WorkflowExecution implements Serializable {
    /**
     * With the value fixed, adding a field later still lets earlier serialized instances load, and
     * the new field takes its default.
     */
    private static final long serialVersionUID = 1L;

    private long workflowId;
    private String workflowName;
    private String systemName;
    private String triggerName;
    private String triggerDisplayName;
    private int executionStatus;
    private Date createdDate;
    private Date completedDate;
    private long executionId;

    public void setWorkflowId(long value) {
        workflowId = value;
    }

    public String getWorkflowName() {
        return workflowName;
    }

    public void setWorkflowName(String value) {
        workflowName = value;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String value) {
        systemName = value;
    }

    public void setTriggerName(String value) {
        triggerName = value;
    }

    public String getTriggerDisplayName() {
        return triggerDisplayName;
    }

    public void setTriggerDisplayName(String value) {
        triggerDisplayName = value;
    }

    public int getExecutionStatus() {
        return executionStatus;
    }

    public void setExecutionStatus(int value) {
        executionStatus = value;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date value) {
        createdDate = value;
    }

    public Date getCompletedDate() {
        return completedDate;
    }

    public void setCompletedDate(Date value) {
        completedDate = value;
    }

    public long getExecutionId() {
        return executionId;
    }

    public void setExecutionId(long value) {
        executionId = value;
    }
}
