package com.prilatix.data.types.vm;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.Date;

/**
 * Virtual machine summary with public fields. Each field is set only when its property passes the
 * checks in the constructor; otherwise it keeps its declared value.
 */
public class VirtualMachine implements Serializable {
    private static final long serialVersionUID = 7089831853709423339L;

    /**
     * Field initializers run before this body, so any property skipped here leaves "" for
     * Identifier, Name and Description, UNKNOWN for State, and null for the rest.
     */
    public VirtualMachine(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item");
        }

        // Every block follows the same pattern: it is guarded by item.o and assigns only when
        // item.k yields a non-null SoapPrimitive. A nested object leaves the default in place.
        if (item.o("Identifier")) {
            Object guidObj = item.k("Identifier");
            if (guidObj != null && guidObj instanceof SoapPrimitive) {
                this.Identifier = guidObj.toString();
            }
        }
        if (item.o("Name")) {
            Object nameObj = item.k("Name");
            if (nameObj != null && nameObj instanceof SoapPrimitive) {
                this.Name = nameObj.toString();
            }
        }
        if (item.o("Description")) {
            Object descriptionObj = item.k("Description");
            if (descriptionObj != null && descriptionObj instanceof SoapPrimitive) {
                this.Description = descriptionObj.toString();
            }
        }
        // Unlike the other fields, InstallDate is not guarded. Its handling of an absent value is
        // whatever KSoapUtil.getIsoDate does.
        this.InstallDate = KSoapUtil.getIsoDate(item, "InstallDate");
        if (item.o("State")) {
            Object stateObj = item.k("State");
            if (stateObj != null && stateObj instanceof SoapPrimitive) {
                // valueOf needs the text to match a VirtualMachineState constant name exactly, or
                // it throws and construction fails. Only a missing or non-primitive State leaves
                // UNKNOWN.
                this.State = VirtualMachineState.valueOf(stateObj.toString());
            }
        }
        if (item.o("StateText")) {
            Object stateTextObj = item.k("StateText");
            if (stateTextObj != null && stateTextObj instanceof SoapPrimitive) {
                this.StateText = stateTextObj.toString();
            }
        }
        if (item.o("HealthStateText")) {
            Object healthStateTextObj = item.k("HealthStateText");
            if (healthStateTextObj != null && healthStateTextObj instanceof SoapPrimitive) {
                this.HealthStateText = healthStateTextObj.toString();
            }
        }
        if (item.o("Uptime")) {
            Object uptimeObj = item.k("Uptime");
            if (uptimeObj != null && uptimeObj instanceof SoapPrimitive) {
                this.Uptime = uptimeObj.toString();
            }
        }
        if (item.o("NumberOfProcessors")) {
            Object numberOfProcessorsObj = item.k("NumberOfProcessors");
            if (numberOfProcessorsObj != null && numberOfProcessorsObj instanceof SoapPrimitive) {
                // The counts and loads are kept as raw strings. Nothing here parses them.
                this.NumberOfProcessors = numberOfProcessorsObj.toString();
            }
        }
        if (item.o("ProcessorLoad")) {
            Object processorLoadObj = item.k("ProcessorLoad");
            if (processorLoadObj != null && processorLoadObj instanceof SoapPrimitive) {
                this.ProcessorLoad = processorLoadObj.toString();
            }
        }
        if (item.o("MemoryUsage")) {
            Object memoryUsageObj = item.k("MemoryUsage");
            if (memoryUsageObj != null && memoryUsageObj instanceof SoapPrimitive) {
                this.MemoryUsage = memoryUsageObj.toString();
            }
        }
        if (item.o("Heartbeat")) {
            Object heartbeatObj = item.k("Heartbeat");
            if (heartbeatObj != null && heartbeatObj instanceof SoapPrimitive) {
                this.Heartbeat = heartbeatObj.toString();
            }
        }
        if (item.o("GuestOperatingSystem")) {
            Object guestOperatingSystemObj = item.k("GuestOperatingSystem");
            if (guestOperatingSystemObj != null && guestOperatingSystemObj instanceof SoapPrimitive) {
                this.GuestOperatingSystem = guestOperatingSystemObj.toString();
            }
        }
    }

    public String Identifier = "";

    public String Name = "";

    public String Description = "";

    public VirtualMachineState State = VirtualMachineState.UNKNOWN;

    /**
     * Has no initializer, so it stays null unless getIsoDate returns a date.
     */
    public Date InstallDate;

    public String StateText;

    public String HealthStateText;

    public String Uptime;

    public String NumberOfProcessors;

    public String ProcessorLoad;

    public String MemoryUsage;

    public String Heartbeat;

    public String GuestOperatingSystem;
}
