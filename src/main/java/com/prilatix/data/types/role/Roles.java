/*
 * Turns the RoleCountList children of a SOAP object into RoleCount entries, one per child, kept in
 * the order getSoapProperties returns them.
 */
package com.prilatix.data.types.role;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class Roles implements Serializable {
    private static final long serialVersionUID = 5016508244990960028L;

    private ArrayList<RoleCount> roleCountList = new ArrayList<RoleCount>();

    public Roles(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as roles");
        }
        for (SoapObject roleCount : KSoapUtil.getSoapProperties(item, "RoleCountList")) {
            roleCountList.add(new RoleCount(roleCount));
        }
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object.
     */
    public ArrayList<RoleCount> getRoleCountList() {
        return roleCountList;
    }

    public void setRoleCountList(ArrayList<RoleCount> roleCountList) {
        this.roleCountList = roleCountList;
    }
}
