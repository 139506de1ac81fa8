/*
 * One scope entry: an identifier string plus its type. ScopeInfo groups entries by the type's id
 * and reads the identifier as the value.
 */
package com.prilatix.data.types.scope;

import java.io.Serializable;

public class SystemScopeItem implements Serializable {
    private String id;
    private SystemScopeItemType type;

    public String getId() {
        return id;
    }

    public SystemScopeItemType getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(SystemScopeItemType type) {
        this.type = type;
    }
}
