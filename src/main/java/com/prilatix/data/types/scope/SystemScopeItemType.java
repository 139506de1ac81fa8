package com.prilatix.data.types.scope;

import java.io.Serializable;

/**
 * The type of a scope criterion (tag, group, system type...).
 */
public class SystemScopeItemType implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int value) {
        id = value;
    }

    public void setName(String value) {
        name = value;
    }
}
