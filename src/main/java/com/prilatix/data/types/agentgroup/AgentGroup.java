/*
 * Holds one agent group's id, name, organization name and site name. Values come either from the
 * first constructor and the setters, or from a SOAP response element read by the second
 * constructor. It is Serializable, and the fixed serialVersionUID keeps serialized forms
 * compatible while the fields stay the same.
 */
package com.prilatix.data.types.agentgroup;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class AgentGroup implements Serializable
{
    private static final long serialVersionUID = 1712027425531074081L;

    public AgentGroup(long id, String name, String organizationName, String siteName)
    {
        this.id = id;
        this.name = name;
        this.organizationName = organizationName;
        this.siteName = siteName;
    }

    private long id;

    private String name;

    private String organizationName;

    private String siteName;

    public long getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getOrganizationName()
    {
        return organizationName;
    }

    public String getSiteName()
    {
        return siteName;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setOrganizationName(String organizationName)
    {
        this.organizationName = organizationName;
    }

    public void setSiteName(String siteName)
    {
        this.siteName = siteName;
    }

    /**
     * Rejects a null element with a RuntimeException before reading any field. Each field is then
     * read through KSoapUtil by its element name: Id becomes id, Name becomes name, and so on.
     */
    public AgentGroup(SoapObject soapObject)
    {
        if (soapObject == null)
        {
            throw new RuntimeException("Invalid item as agent group");
        }

        id = KSoapUtil.getLong(soapObject, "Id");
        name = KSoapUtil.getString(soapObject, "Name");
        organizationName = KSoapUtil.getString(soapObject, "OrganizationName");
        siteName = KSoapUtil.getString(soapObject, "SiteName");
    }
}
