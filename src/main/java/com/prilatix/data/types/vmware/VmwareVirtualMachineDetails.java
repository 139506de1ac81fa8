/*
 * Turns one SOAP reply object into a VM detail record. super(o) first reads the fields that
 * VmwareVirtualMachine owns from the same object. The constructor then fills every field declared
 * here from the property of the same name through KSoapUtil. The fields are public and not final,
 * so any caller can change them after construction. Most of them are strings kept as the server
 * formatted them, meant to be shown rather than computed with.
 */
package com.prilatix.data.types.vmware;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

/**
 * The details of one VMware virtual machine: its screenshot (when the server sends one), state,
 * guest, memory and usage texts as the server formats them, and whether it takes commands.
 */
public class VmwareVirtualMachineDetails extends VmwareVirtualMachine {

    private static final long serialVersionUID = 1L;

    public byte[] Image;
    public String StateText;
    public VmwareVMGuestHeartbeatState GuestHeartbeatState;
    public String GuestHeartbeatStateString;
    public String Uptime;
    public String OperatingSystemName;
    public String Memory;
    public String ToolsStateString;
    public String IP;
    public String DNS;
    public String OverallCPUUsage;
    public String HostMemoryUsage;
    public String GuestMemoryUsage;
    public boolean CommandsNotSupported;
    public String CommandsNotSupportedReason;

    public VmwareVirtualMachineDetails(SoapObject o) {
        super(o);
        Image = KSoapUtil.getByteArray(o, "Image");
        StateText = KSoapUtil.getString(o, "StateText");
        // This is the only enum read here, and UNKNOWN is handed to getEnum as its fallback.
        // GuestHeartbeatStateString separately keeps the server's own text for display.
        GuestHeartbeatState = KSoapUtil.getEnum(o, "GuestHeartbeatState", VmwareVMGuestHeartbeatState.class, VmwareVMGuestHeartbeatState.UNKNOWN);
        GuestHeartbeatStateString = KSoapUtil.getString(o, "GuestHeartbeatStateString");
        Uptime = KSoapUtil.getString(o, "Uptime");
        OperatingSystemName = KSoapUtil.getString(o, "OperatingSystemName");
        Memory = KSoapUtil.getString(o, "Memory");
        ToolsStateString = KSoapUtil.getString(o, "ToolsStateString");
        IP = KSoapUtil.getString(o, "IP");
        DNS = KSoapUtil.getString(o, "DNS");
        OverallCPUUsage = KSoapUtil.getString(o, "OverallCPUUsage");
        HostMemoryUsage = KSoapUtil.getString(o, "HostMemoryUsage");
        GuestMemoryUsage = KSoapUtil.getString(o, "GuestMemoryUsage");
        CommandsNotSupported = KSoapUtil.getBoolean(o, "CommandsNotSupported");
        CommandsNotSupportedReason = KSoapUtil.getString(o, "CommandsNotSupportedReason");
    }
}
