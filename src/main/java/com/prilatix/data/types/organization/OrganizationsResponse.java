/*
 * Wraps the list of organizations returned by a SOAP API call, building one Organization for each
 * entry under "Organizations".
 */
package com.prilatix.data.types.organization;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class OrganizationsResponse implements Serializable {
    private static final long serialVersionUID = 8261910618977686919L;

    private ArrayList<Organization> organizations;

    public OrganizationsResponse(SoapObject system) {
        if(system == null)
            throw new RuntimeException("Invalid widget item organization response");

        ArrayList<SoapObject> organizations = KSoapUtil.getSoapProperties(system, "Organizations");
        // When the lookup yields null, the list field is never assigned and stays null, so
        // getOrganizations then returns null rather than an empty list.
        if(organizations != null) {
            this.organizations = new ArrayList<Organization>();

            for (SoapObject organization : organizations) {
                this.organizations.add(new Organization(organization));
            }
        }
    }

    public ArrayList<Organization> getOrganizations() {
        return organizations;
    }

    public void setOrganizations(ArrayList<Organization> organizations) {
        this.organizations = organizations;
    }
}
