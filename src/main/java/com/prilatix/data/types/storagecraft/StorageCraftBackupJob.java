/*
 * Reads a backup job's identifier, name and state from a SOAP element; the state is turned into a
 * StorageCraftBackupJobState constant, and all three are set only in the constructor.
 */
package com.prilatix.data.types.storagecraft;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * A StorageCraft backup job as listed.
 */
public class StorageCraftBackupJob implements Serializable {
    private static final long serialVersionUID = 1L;

    private String identifier;
    private String name;
    private StorageCraftBackupJobState state;

    public StorageCraftBackupJob(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as storage craft backup job");
        }
        identifier = KSoapUtil.getString(item, "Identifier");
        name = KSoapUtil.getString(item, "Name");
        // getEnum maps the State text to a constant of the given enum class; this call passes no
        // default constant.
        state = KSoapUtil.getEnum(item, "State", StorageCraftBackupJobState.class);
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public StorageCraftBackupJobState getState() {
        return state;
    }
}
