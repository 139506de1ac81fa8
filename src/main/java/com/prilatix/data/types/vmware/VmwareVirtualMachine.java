/*
 * Reads one virtual machine's identifier, name, description, state and screenshot support from a
 * SOAP element. All fields are final and set once in the constructor, so an instance does not
 * change after parsing.
 */
package com.prilatix.data.types.vmware;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/** A VMware virtual machine as lists show it: identity, state and whether it gives screenshots. */
public class VmwareVirtualMachine implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String identifier;
    private final String name;
    private final String description;
    private final VmwareVirtualMachineState state;
    private final boolean supportsScreenshot;

    public VmwareVirtualMachine(SoapObject o) {
        if (o == null) {
            // A null element throws a RuntimeException before any field is read, so a returned
            // object never has its final fields unset.
            throw new RuntimeException("Invalid item as VMware virtual machine.");
        }
        identifier = KSoapUtil.getString(o, "Identifier");
        name = KSoapUtil.getString(o, "Name");
        description = KSoapUtil.getString(o, "Description");
        // Unlike the other getEnum calls in these types, this one passes
        // VmwareVirtualMachineState.UNKNOWN as a fourth argument, the default constant for the
        // state.
        state = KSoapUtil.getEnum(o, "State", VmwareVirtualMachineState.class, VmwareVirtualMachineState.UNKNOWN);
        supportsScreenshot = KSoapUtil.getBoolean(o, "SupportsScreenshot");
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public VmwareVirtualMachineState getState() {
        return state;
    }

    public boolean isSupportsScreenshot() {
        return supportsScreenshot;
    }
}
