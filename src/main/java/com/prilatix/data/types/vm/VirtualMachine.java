/*
 * Builds a virtual machine summary from a SOAP item by copying each known property into a public
 * field. The fields are declared after the constructor, but their initialisers still run before
 * its body. So Identifier, Name and Description start as empty strings and State starts as
 * UNKNOWN, while the other strings and InstallDate start null. VirtualMachineDetails extends this
 * class and relies on this constructor to fill the shared fields before reading its own.
 */
package com.prilatix.data.types.vm;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.Date;

public class VirtualMachine implements Serializable {
    private static final long serialVersionUID = 7089831853709423339L;

    public VirtualMachine(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item");
        }

        // Every block follows the same pattern: it is guarded by item.hasProperty and assigns only when
        // item.getProperty yields a non-null SoapPrimitive. A nested object leaves the default in place.
        if (item.hasProperty("Identifier")) {
            Object guidObj = item.getProperty("Identifier");
            if (guidObj != null && guidObj instanceof SoapPrimitive) {
                // The identifier is kept as the primitive's text, with no parsing or format check.
                this.Identifier = guidObj.toString();
            }
        }
        if (item.hasProperty("Name")) {
            Object nameObj = item.getProperty("Name");
            if (nameObj != null && nameObj instanceof SoapPrimitive) {
                this.Name = nameObj.toString();
            }
        }
        if (item.hasProperty("Description")) {
            Object descriptionObj = item.getProperty("Description");
            if (descriptionObj != null && descriptionObj instanceof SoapPrimitive) {
                this.Description = descriptionObj.toString();
            }
        }
        // Unlike the guarded blocks, this assignment is unconditional. Whatever getIsoDate returns
        // for a missing or unreadable InstallDate replaces the null default.
        this.InstallDate = KSoapUtil.getIsoDate(item, "InstallDate");
        if (item.hasProperty("State")) {
            Object stateObj = item.getProperty("State");
            if (stateObj != null && stateObj instanceof SoapPrimitive) {
                // valueOf requires the text to match a VirtualMachineState constant name exactly,
                // including case. Any other text throws IllegalArgumentException and aborts the
                // whole constructor, instead of leaving State at UNKNOWN.
                this.State = VirtualMachineState.valueOf(stateObj.toString());
            }
        }
        if (item.hasProperty("StateText")) {
            Object stateTextObj = item.getProperty("StateText");
            if (stateTextObj != null && stateTextObj instanceof SoapPrimitive) {
                this.StateText = stateTextObj.toString();
            }
        }
        if (item.hasProperty("HealthStateText")) {
            Object healthStateTextObj = item.getProperty("HealthStateText");
            if (healthStateTextObj != null && healthStateTextObj instanceof SoapPrimitive) {
                this.HealthStateText = healthStateTextObj.toString();
            }
        }
        if (item.hasProperty("Uptime")) {
            Object uptimeObj = item.getProperty("Uptime");
            if (uptimeObj != null && uptimeObj instanceof SoapPrimitive) {
                // Uptime, processor count, processor load and memory usage are stored as the
                // primitive's raw text with no numeric parsing, so their format is whatever the
                // service sent.
                this.Uptime = uptimeObj.toString();
            }
        }
        if (item.hasProperty("NumberOfProcessors")) {
            Object numberOfProcessorsObj = item.getProperty("NumberOfProcessors");
            if (numberOfProcessorsObj != null && numberOfProcessorsObj instanceof SoapPrimitive) {
                this.NumberOfProcessors = numberOfProcessorsObj.toString();
            }
        }
        if (item.hasProperty("ProcessorLoad")) {
            Object processorLoadObj = item.getProperty("ProcessorLoad");
            if (processorLoadObj != null && processorLoadObj instanceof SoapPrimitive) {
                this.ProcessorLoad = processorLoadObj.toString();
            }
        }
        if (item.hasProperty("MemoryUsage")) {
            Object memoryUsageObj = item.getProperty("MemoryUsage");
            if (memoryUsageObj != null && memoryUsageObj instanceof SoapPrimitive) {
                this.MemoryUsage = memoryUsageObj.toString();
            }
        }
        if (item.hasProperty("Heartbeat")) {
            Object heartbeatObj = item.getProperty("Heartbeat");
            if (heartbeatObj != null && heartbeatObj instanceof SoapPrimitive) {
                this.Heartbeat = heartbeatObj.toString();
            }
        }
        if (item.hasProperty("GuestOperatingSystem")) {
            Object guestOperatingSystemObj = item.getProperty("GuestOperatingSystem");
            if (guestOperatingSystemObj != null && guestOperatingSystemObj instanceof SoapPrimitive) {
                this.GuestOperatingSystem = guestOperatingSystemObj.toString();
            }
        }
    }

    /**
     * Starts as an empty string rather than null, so it is never null when the response omits
     * Identifier or sends a nested object.
     */
    public String Identifier = "";

    public String Name = "";

    public String Description = "";

    /**
     * Stays UNKNOWN when State is missing or not a primitive.
     */
    public VirtualMachineState State = VirtualMachineState.UNKNOWN;

    public Date InstallDate;

    /**
     * This and the strings below it have no initialiser, so each stays null when its property is
     * absent.
     */
    public String StateText;

    public String HealthStateText;

    public String Uptime;

    public String NumberOfProcessors;

    public String ProcessorLoad;

    public String MemoryUsage;

    public String Heartbeat;

    public String GuestOperatingSystem;
}
