/*
 * Holds what the server sends for creating a scope: an error flag and message, the group and tag
 * names, the system types and the selected scope. Unlike the SOAP-parsed types, it has no
 * constructor logic and is filled one field at a time through setters.
 */
package com.prilatix.data.types.scope;

import java.io.Serializable;
import java.util.List;

/**
 * What the server offers for creating a scope: groups, tags, system types and the selected scope.
 */
public class GetCreateScopeData implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean error;
    private String errorMessage;
    /**
     * The list setters store the given list itself, not a copy.
     */
    private List<String> groups;
    private List<String> tags;
    private List<ScopeSystemType> systemTypes;
    private ScopeInfo selectedScope;

    public void setError(boolean value) {
        error = value;
    }

    public void setErrorMessage(String value) {
        errorMessage = value;
    }

    public void setGroups(List<String> value) {
        groups = value;
    }

    public void setTags(List<String> value) {
        tags = value;
    }

    public void setSystemTypes(List<ScopeSystemType> value) {
        systemTypes = value;
    }

    public void setSelectedScope(ScopeInfo value) {
        selectedScope = value;
    }
}
