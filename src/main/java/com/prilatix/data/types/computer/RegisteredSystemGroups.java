/*
 * Holds the list of computer groups parsed from a SOAP response, together with a flag telling
 * whether the groups were loaded. The constructor turns each entry under Groups into a
 * ComputerGroupInformation and then reads GroupsLoaded. The setters let callers replace either
 * value later.
 */
package com.prilatix.data.types.computer;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class RegisteredSystemGroups implements Serializable {
    private static final long serialVersionUID = -5943904542904636109L;

    private ArrayList<ComputerGroupInformation> groups;
    private boolean groupsLoaded;

    public RegisteredSystemGroups(SoapObject so) {
        this.groups = new ArrayList<ComputerGroupInformation>();
        this.groupsLoaded = false;
        if (so == null) {
            throw new RuntimeException("Invalid item as RegisteredSystemGroups");
        }

        for (SoapObject sp : KSoapUtil.getSoapProperties(so, "Groups")) {
            groups.add(new ComputerGroupInformation(sp));
        }

        groupsLoaded = KSoapUtil.getBoolean(so, "GroupsLoaded");
    }

    public ArrayList<ComputerGroupInformation> getGroups() {
        // Returns the live list, so changes a caller makes to it show up in this object.
        return groups;
    }

    public boolean isGroupsLoaded() {
        return groupsLoaded;
    }

    public void setGroups(ArrayList<ComputerGroupInformation> groups) {
        this.groups = groups;
    }

    public void setGroupsLoaded(boolean groupsLoaded) {
        this.groupsLoaded = groupsLoaded;
    }
}
