/*
 * Holds one virtual machine's snapshot list as read from a SOAP object. It keeps the machine and
 * current-snapshot identifiers, plus one VMwareVirtualMachineSnapshot per Items entry, and each of
 * those parses its own children recursively.
 */
package com.prilatix.data.types.vmware;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class VMwareVirtualMachineSnapshots implements Serializable {

    private static final long serialVersionUID = 4366400676616564760L;

    private String currentSnapshotIdentifier;

    private ArrayList<VMwareVirtualMachineSnapshot> items;

    private String virtualMachineIdentifier;

    /**
     * The list is allocated before the null check, and a null argument throws, so a built instance
     * has a non-null items list until setItems replaces it.
     */
    public VMwareVirtualMachineSnapshots(final SoapObject o) {
        items = new ArrayList<VMwareVirtualMachineSnapshot>();

        if (o == null) {
            throw new RuntimeException("Invalid item as vmware vm snapshots");
        }
        virtualMachineIdentifier = KSoapUtil.getString(o, "VirtualMachineIdentifier");
        currentSnapshotIdentifier = KSoapUtil.getString(o, "CurrentSnapshotIdentifier");

        ArrayList<SoapObject> snapshotItems = KSoapUtil.getSoapProperties(o, "Items");
        for (SoapObject snapshot : snapshotItems) {
            VMwareVirtualMachineSnapshot vmwareSnapshot = new VMwareVirtualMachineSnapshot(snapshot);
            items.add(vmwareSnapshot);
        }
    }

    public String getCurrentSnapshotIdentifier() {
        return currentSnapshotIdentifier;
    }

    /**
     * Holds only top-level snapshots, so deeper ones are reached through each item's
     * getChildItems; the list is returned live, not copied.
     */
    public ArrayList<VMwareVirtualMachineSnapshot> getItems() {
        return items;
    }

    public String getVirtualMachineIdentifier() {
        return virtualMachineIdentifier;
    }

    public void setCurrentSnapshotIdentifier(String currentSnapshotIdentifier) {
        this.currentSnapshotIdentifier = currentSnapshotIdentifier;
    }

    public void setItems(ArrayList<VMwareVirtualMachineSnapshot> items) {
        this.items = items;
    }

    public void setVirtualMachineIdentifier(String virtualMachineIdentifier) {
        this.virtualMachineIdentifier = virtualMachineIdentifier;
    }

}
