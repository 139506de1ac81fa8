/*
 * Parses one role entry from a SOAP object into a role type and a count; setters let callers
 * change either value after parsing.
 */
package com.prilatix.data.types.role;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class RoleCount implements Serializable {
    private static final long serialVersionUID = -5126592237937439016L;

    private RoleType roleType = RoleType.UNKNOWN;
    private int count = 0;

    /**
     * A null item throws; otherwise both field initialisers are overwritten, with UNKNOWN passed
     * to getEnum as the fallback for RoleType.
     */
    public RoleCount(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as role count");
        }
        roleType = KSoapUtil.getEnum(item, "RoleType", RoleType.class, RoleType.UNKNOWN);
        count = KSoapUtil.getInt(item, "Count");
    }

    public int getCount() {
        return count;
    }

    public RoleType getRoleType() {
        return roleType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRoleType(RoleType roleType) {
        this.roleType = roleType;
    }
}
