/*
 * Builds a tree of virtual machine snapshots from a SOAP object. The constructor copies the scalar
 * properties through KSoapUtil. It then builds one child per ChildItems entry with this same
 * constructor, so nesting goes as deep as the response does. After construction nothing is
 * recomputed, so each setter changes only its own field.
 */
package com.prilatix.data.types.vmware;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class VMwareVirtualMachineSnapshot implements Serializable {

    private static final long serialVersionUID = 890458623173488516L;

    /**
     * Holds direct children only; deeper descendants hang off each child's own list.
     */
    private ArrayList<VMwareVirtualMachineSnapshot> childItems;

    private Date creationDateTime;

    private String currentSnapshotIdentifier;

    private String description;

    private String identifier;

    /**
     * Read separately from currentSnapshotIdentifier; the constructor never compares the two.
     */
    private boolean isCurrent;

    private String name;

    private String virtualMachineIdentifier;

    private boolean hasIdentifier;

    /**
     * Allocates childItems, rejects a null object, then reads every scalar before recursing; a
     * null entry among the child objects makes the nested call throw and fails the whole parse.
     */
    public VMwareVirtualMachineSnapshot(final SoapObject o) {
        childItems = new ArrayList<VMwareVirtualMachineSnapshot>();
        if (o == null) {
            throw new RuntimeException("Invalid item as vmware virtual machine snapshot");
        }
        identifier = KSoapUtil.getString(o, "Identifier");
        name = KSoapUtil.getString(o, "Name");
        description = KSoapUtil.getString(o, "Description");
        virtualMachineIdentifier = KSoapUtil.getString(o, "VirtualMachineIdentifier");
        hasIdentifier = KSoapUtil.getBoolean(o, "HasIdentifier");
        isCurrent = KSoapUtil.getBoolean(o, "IsCurrent");
        currentSnapshotIdentifier = KSoapUtil.getString(o, "CurrentSnapshotIdentifier");
        creationDateTime = KSoapUtil.getIsoDate(o, "CreationDateTime");
        // Example: a chain of three snapshots yields one root whose list holds one child, whose
        // own list holds one grandchild.
        ArrayList<SoapObject> items = KSoapUtil.getSoapProperties(o, "ChildItems");
        for (SoapObject snapshot : items) {
            childItems.add(new VMwareVirtualMachineSnapshot(snapshot));
        }
    }

    /**
     * Returns the live list, not a copy, so adding or removing through it changes this snapshot's
     * children.
     */
    public ArrayList<VMwareVirtualMachineSnapshot> getChildItems() {
        return childItems;
    }

    public Date getCreationDateTime() {
        return creationDateTime;
    }

    public String getCurrentSnapshotIdentifier() {
        return currentSnapshotIdentifier;
    }

    public String getDescription() {
        return description;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getVirtualMachineIdentifier() {
        return virtualMachineIdentifier;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public boolean isHasIdentifier() {
        return hasIdentifier;
    }

    /**
     * Replaces the list reference outright; after passing null, getChildItems returns null.
     */
    public void setChildItems(ArrayList<VMwareVirtualMachineSnapshot> childItems) {
        this.childItems = childItems;
    }

    public void setCreationDateTime(Date creationDateTime) {
        this.creationDateTime = creationDateTime;
    }

    public void setCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    public void setCurrentSnapshotIdentifier(String currentSnapshotIdentifier) {
        this.currentSnapshotIdentifier = currentSnapshotIdentifier;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHasIdentifier(boolean hasIdentifier) {
        this.hasIdentifier = hasIdentifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVirtualMachineIdentifier(String virtualMachineIdentifier) {
        this.virtualMachineIdentifier = virtualMachineIdentifier;
    }

}
