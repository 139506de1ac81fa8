/*
 * A plain holder that the code parsing the reply fills through setters; it reads nothing itself.
 * items starts as an empty list, so getItems returns a list even when no executions were set,
 * unless setItems was given null.
 */
package com.prilatix.data.types.workflow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The workflow executions, or the error that came instead.
 */
public class GetWorkflowExecutionListResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<WorkflowExecution> items = new ArrayList<>();
    private boolean error;
    private String errorMessage;

    public List<WorkflowExecution> getItems() {
        return items;
    }

    public void setItems(List<WorkflowExecution> value) {
        items = value;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean value) {
        error = value;
    }

    public void setErrorMessage(String value) {
        errorMessage = value;
    }
}
