package com.prilatix.data.types.scope;

import java.io.Serializable;

/**
 * A scope as listed for editing, with whether it may be edited or deleted.
 */
public class SystemScopeForEdit implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private String description;
    private boolean canDelete;
    private boolean canEdit;

    public void setId(long value) {
        id = value;
    }

    public void setName(String value) {
        name = value;
    }

    public void setDescription(String value) {
        description = value;
    }

    public void setCanDelete(boolean value) {
        canDelete = value;
    }

    public void setCanEdit(boolean value) {
        canEdit = value;
    }
}
