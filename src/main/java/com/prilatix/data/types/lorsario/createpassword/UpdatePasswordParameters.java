/*
 * Holds the values for a password update and turns them into the SOAP Parameters element of the
 * request. The constructor takes every field at once and all fields are final, so an instance is
 * fixed once built and convertToSoap gives the same element content each time it is called.
 */
package com.prilatix.data.types.lorsario.createpassword;

import org.ksoap2.serialization.SoapObject;

import app.remote.ComputerMonitorClient;

/**
 * The editable fields of a stored IT documentation password, with the entry's own organization,
 * archived and restricted values sent back unchanged.
 */
public class UpdatePasswordParameters {
    private final String id;
    private final String password;
    private final String url;
    private final String notes;
    private final String categoryId;
    private final String organizationId;
    private final Boolean archived;
    private final Boolean restricted;

    public UpdatePasswordParameters(String id, String password, String url, String notes, String categoryId,
            String organizationId, Boolean archived, Boolean restricted) {
        this.id = id;
        this.password = password;
        this.url = url;
        this.notes = notes;
        this.categoryId = categoryId;
        this.organizationId = organizationId;
        this.archived = archived;
        this.restricted = restricted;
    }

    /** The request's Parameters element. */
    public SoapObject convertToSoap() {
        // Each call builds a new element in the client's namespace; the properties are appended in
        // this order, and ksoap2 writes them out in the order they were added.
        SoapObject soap = new SoapObject(ComputerMonitorClient.NAMESPACE, "Parameters");
        soap.addProperty("Id", id);
        soap.addProperty("Password", password);
        soap.addProperty("Url", url);
        soap.addProperty("Notes", notes);
        soap.addProperty("CategoryId", categoryId);
        soap.addProperty("OrganizationId", organizationId);
        soap.addProperty("Archived", archived);
        soap.addProperty("Restricted", restricted);
        return soap;
    }
}
