package com.prilatix.data.types.plugin;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * One choice of a plugin's pick list. Two entries with the same id are the same choice, also
 * after one of them went through a saved state.
 */
public class PluginListItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int id;
    private final String name;
    private final String description;

    public PluginListItem(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as plugin list item");
        }
        id = KSoapUtil.getInt(item, "Id");
        name = KSoapUtil.getString(item, "Name");
        description = KSoapUtil.getString(item, "Description");
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PluginListItem && ((PluginListItem) other).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
