/*
 * Holds one execution with its steps, filled through setters by the code that parses the reply.
 * status is a raw int whose meaning this class does not define. error and errorMessage are set
 * independently, and nothing here ties them to each other or to the data fields.
 */
package com.prilatix.data.types.workflow;

import java.io.Serializable;
import java.util.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * A workflow execution with its steps, or the error that came instead.
 */
public class WorkflowExecutionSummary implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String description;
    private String systemName;
    private Date createdDate;
    private Date completedDate;
    private int status;
    /**
     * Starts as an empty list, so getSteps never returns null unless setSteps is given null.
     */
    private List<WorkflowExecutionStep> steps = new ArrayList<>();
    private boolean error;
    private String errorMessage;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        description = value;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String value) {
        systemName = value;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date value) {
        createdDate = value;
    }

    public void setCompletedDate(Date value) {
        completedDate = value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int value) {
        status = value;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or clears it changes this summary's
     * steps.
     */
    public List<WorkflowExecutionStep> getSteps() {
        return steps;
    }

    /**
     * Keeps the caller's list rather than copying it.
     */
    public void setSteps(List<WorkflowExecutionStep> value) {
        steps = value;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean value) {
        error = value;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String value) {
        errorMessage = value;
    }
}
