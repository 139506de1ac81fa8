/*
 * Kinds of scope item, each with the numeric id that ScopeInfo matches items by and a display
 * name.
 */
package com.prilatix.data.types.scope;

public enum ScopeItemTypes {

    GROUP(0, "Group"),
    TAG_ONE_MATCHING(1, "Tag at least one matching"),
    SYSTEM_TYPE(2, "SystemType"),
    TAG_ALL_MATCHING(3, "Tag all matching"),
    DESCRIPTION_CONTAINS(4, "Description contains");

    public final int id;
    public final String name;

    ScopeItemTypes(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
