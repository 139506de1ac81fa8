/*
 * Keeps the most recent systems and groups results, each with the Date it was taken, as one
 * Serializable value. Every field starts null and changes only through its setter. Nothing here
 * links a result to its date, so callers must update each pair together to keep them consistent.
 */
package com.prilatix.data.types.computer;

import java.io.Serializable;
import java.util.Date;

public class SystemType implements Serializable {
    private static final long serialVersionUID = 5221483391299809583L;

    private Date lastGroupUpdate;
    private RegisteredSystemGroups lastGroups;
    private RegisteredSystems lastSystems;
    private Date lastSystemsUpdate;

    public Date getLastGroupUpdate() {
        return lastGroupUpdate;
    }

    public RegisteredSystemGroups getLastGroups() {
        return lastGroups;
    }

    public RegisteredSystems getLastSystems() {
        return lastSystems;
    }

    public Date getLastSystemsUpdate() {
        return lastSystemsUpdate;
    }

    public void setLastGroupUpdate(Date lastGroupUpdate) {
        this.lastGroupUpdate = lastGroupUpdate;
    }

    public void setLastGroups(RegisteredSystemGroups lastGroups) {
        this.lastGroups = lastGroups;
    }

    public void setLastSystems(RegisteredSystems lastSystems) {
        this.lastSystems = lastSystems;
    }

    public void setLastSystemsUpdate(Date lastSystemsUpdate) {
        this.lastSystemsUpdate = lastSystemsUpdate;
    }
}
