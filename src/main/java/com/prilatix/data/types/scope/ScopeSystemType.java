package com.prilatix.data.types.scope;

import java.io.Serializable;

/**
 * A system type that a scope can select.
 */
public class ScopeSystemType implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;

    public void setId(int value) {
        id = value;
    }

    public void setName(String value) {
        name = value;
    }
}
