/*
 * Represents one computer group entry parsed from a SoapObject: its id, name, approval action, UTC
 * deadline and two flags. It implements Serializable directly and does not extend WSUSBaseType, so
 * only the six listed properties are read. WSUSComputerGroups builds one of these for each element
 * of its list and one for its optional all-groups entry.
 */
package com.prilatix.data.types.wsus;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class WSUSComputerGroup implements Serializable {

    private static final long serialVersionUID = -1522790539662613831L;

    private WSUSUpdateApprovalAction action;
    private Date deadline;
    private String id;
    private boolean inherited;
    private boolean keepExistingApprovals;
    private String name;

    public WSUSComputerGroup (SoapObject soapObject)
    {
        // A null element fails here with a RuntimeException before any KSoapUtil call runs.
        // Callers holding an optional element must check it first, as WSUSComputerGroups does for
        // AllGroupsItem.
        if ( soapObject == null )
            throw new RuntimeException("Invalid item as WSUS computer group");

        this.id = KSoapUtil.getString(soapObject, "Id");
        this.name = KSoapUtil.getString(soapObject, "Name");
        this.action = KSoapUtil.getEnum(soapObject, "Action", WSUSUpdateApprovalAction.class);
        // getUTCDate converts the "Deadline" property into a java.util.Date. The getter returns
        // that Date object itself, so a caller that changes it also changes this group.
        this.deadline = KSoapUtil.getUTCDate(soapObject, "Deadline");
        this.inherited = KSoapUtil.getBoolean(soapObject, "Inherited");
        this.keepExistingApprovals = KSoapUtil.getBoolean(soapObject, "KeepExistingApprovals");
    }

    public WSUSUpdateApprovalAction getAction ()
    {
        return this.action;
    }

    public Date getDeadline ()
    {
        return this.deadline;
    }

    public String getId ()
    {
        return this.id;
    }

    public String getName ()
    {
        return this.name;
    }

    public boolean isInherited ()
    {
        return this.inherited;
    }

    public boolean isKeepExistingApprovals ()
    {
        return this.keepExistingApprovals;
    }

    public void setAction (WSUSUpdateApprovalAction value)
    {
        this.action = value;
    }

    public void setDeadline (Date value)
    {
        this.deadline = value;
    }

    public void setId (String value)
    {
        this.id = value;
    }

    public void setInherited (boolean value)
    {
        this.inherited = value;
    }

    public void setKeepExistingApprovals (boolean value)
    {
        this.keepExistingApprovals = value;
    }

    public void setName (String value)
    {
        this.name = value;
    }

}
