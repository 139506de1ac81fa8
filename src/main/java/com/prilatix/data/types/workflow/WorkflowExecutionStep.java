/*
 * A plain serializable bean for one step, written through its setters and read through its getters
 * with no checks. type and status are raw ints whose meaning this class does not define, and
 * subtype is free text. The two Dates are stored and returned as the same objects, not copies.
 */
package com.prilatix.data.types.workflow;

import java.io.Serializable;
import java.util.Date;

/**
 * One step of a workflow execution.
 */
public class WorkflowExecutionStep implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String description;
    private int type;
    private String subtype;
    private int status;
    /**
     * Stays false until setOutcome is called, so an unset step cannot be told apart from one
     * explicitly set to false.
     */
    private boolean outcome;
    private Date completedDate;
    private Date createdDate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        description = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int value) {
        type = value;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String value) {
        subtype = value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int value) {
        status = value;
    }

    public boolean isOutcome() {
        return outcome;
    }

    public void setOutcome(boolean value) {
        outcome = value;
    }

    public Date getCompletedDate() {
        return completedDate;
    }

    public void setCompletedDate(Date value) {
        completedDate = value;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date value) {
        createdDate = value;
    }
}
