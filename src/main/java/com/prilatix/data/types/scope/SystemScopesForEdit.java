/*
 * Holds the result of listing scopes for editing: an error flag and message beside the list of
 * scopes, each set through its own setter.
 */
package com.prilatix.data.types.scope;

import java.io.Serializable;
import java.util.List;

/**
 * The scopes listed for editing, or the server's error.
 */
public class SystemScopesForEdit implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean error;
    private String errorMessage;
    private List<SystemScopeForEdit> scopes;

    public void setError(boolean value) {
        error = value;
    }

    public void setErrorMessage(String value) {
        errorMessage = value;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setScopes(List<SystemScopeForEdit> value) {
        scopes = value;
    }
}
