/*
 * Extends VmwareHost with the details of one host, read from the same SOAP element that the base
 * class reads. The fields are public and not final, so any code holding the object can read or
 * change them directly, without getters.
 */
package com.prilatix.data.types.vmware;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;

/**
 * The details of one VMware host: state, connection, hardware texts as the server formats them,
 * its virtual machines (empty, not null, when there are none) and which commands it takes.
 */
public class VmwareHostDetails extends VmwareHost {

    private static final long serialVersionUID = 1L;

    public String StateText;
    public String Uptime;
    public boolean MaintenanceMode;
    public String ConnectionState;
    public String Cpu;
    public String MemorySize;
    public String Vendor;
    public String Model;
    /**
     * Initialized at declaration, which Java runs after super(o) returns and before the
     * constructor body, so the loop below adds to a list that already exists.
     */
    public ArrayList<VmwareVirtualMachine> VirtualMachines = new ArrayList<VmwareVirtualMachine>();
    public boolean CommandsNotSupported;
    public String CommandsNotSupportedReason;
    public boolean CanConnectDisconnect;
    public boolean IsConnected;
    public boolean StandbySupported;

    public VmwareHostDetails(SoapObject o) {
        // Must come first in Java; it passes the same element to VmwareHost, whose fields are set
        // before the ones here.
        super(o);
        StateText = KSoapUtil.getString(o, "StateText");
        Uptime = KSoapUtil.getString(o, "Uptime");
        MaintenanceMode = KSoapUtil.getBoolean(o, "MaintenanceMode");
        ConnectionState = KSoapUtil.getString(o, "ConnectionState");
        Cpu = KSoapUtil.getString(o, "Cpu");
        MemorySize = KSoapUtil.getString(o, "MemorySize");
        Vendor = KSoapUtil.getString(o, "Vendor");
        Model = KSoapUtil.getString(o, "Model");
        // Each child of VirtualMachines becomes a VmwareVirtualMachine, in the order given; that
        // constructor throws on a null child.
        for (SoapObject vm : KSoapUtil.getSoapProperties(o, "VirtualMachines")) {
            VirtualMachines.add(new VmwareVirtualMachine(vm));
        }
        CommandsNotSupported = KSoapUtil.getBoolean(o, "CommandsNotSupported");
        // The reason is read whether or not CommandsNotSupported is set.
        CommandsNotSupportedReason = KSoapUtil.getString(o, "CommandsNotSupportedReason");
        CanConnectDisconnect = KSoapUtil.getBoolean(o, "CanConnectDisconnect");
        IsConnected = KSoapUtil.getBoolean(o, "IsConnected");
        StandbySupported = KSoapUtil.getBoolean(o, "StandbySupported");
    }
}
