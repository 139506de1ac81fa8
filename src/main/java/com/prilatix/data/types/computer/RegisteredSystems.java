/*
 * Holds the computers parsed from a SOAP response and a flag saying whether the systems were
 * loaded. Each entry under Systems becomes a RegisteredComputer, whose constructor throws on a
 * null entry, so one null item aborts building the whole list.
 */
package com.prilatix.data.types.computer;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class RegisteredSystems implements Serializable {
    private static final long serialVersionUID = -40354227085040529L;

    private ArrayList<RegisteredComputer> systems;
    private boolean systemsLoaded;

    public RegisteredSystems(SoapObject so) {
        this.systems = new ArrayList<RegisteredComputer>();
        this.systemsLoaded = false;
        // A null response throws rather than yielding an empty, unloaded list.
        if (so == null) {
            throw new RuntimeException("Invalid item as registered systems");
        }

        for (SoapObject sp : KSoapUtil.getSoapProperties(so, "Systems")) {
            systems.add(new RegisteredComputer(sp));
        }

        this.systemsLoaded = KSoapUtil.getBoolean(so, "SystemsLoaded");
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public ArrayList<RegisteredComputer> getSystems() {
        return systems;
    }

    public boolean isSystemsLoaded() {
        return systemsLoaded;
    }

    public void setSystems(ArrayList<RegisteredComputer> systems) {
        this.systems = systems;
    }

    public void setSystemsLoaded(boolean systemsLoaded) {
        this.systemsLoaded = systemsLoaded;
    }
}
