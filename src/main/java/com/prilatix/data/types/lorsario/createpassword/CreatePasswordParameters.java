/*
 * Collects the fields of a new IT documentation password and turns them into the Parameters SOAP
 * element that a request carries. Most fields can be edited through setters, while the resource
 * id, resource type and description are fixed at construction. convertToSoap reads the current
 * values at the moment it is called, so all edits must come before it.
 */
package com.prilatix.data.types.lorsario.createpassword;

import org.ksoap2.serialization.SoapObject;

import app.remote.ComputerMonitorClient;

/**
 * A new IT documentation password for a configuration, as the create screen edits it; the update
 * screen reads its password, url, notes and category from here too.
 */
public class CreatePasswordParameters {
    private String passwordName;
    private String userName;
    private String password;
    private String url;
    private String notes;
    private String categoryId;
    /**
     * Final, so the resource the password belongs to cannot change after construction; only the
     * constructor sets it.
     */
    private final String resourceId;
    private final String resourceType;
    private final String description;
    /**
     * Not final, unlike the three fields before it, so setOtpSecret can change it.
     */
    private String otpSecret;

    public CreatePasswordParameters(String passwordName, String userName, String password, String url,
            String notes, String categoryId, String resourceId, String resourceType, String description,
            String otpSecret) {
        this.passwordName = passwordName;
        this.userName = userName;
        this.password = password;
        this.url = url;
        this.notes = notes;
        this.categoryId = categoryId;
        this.resourceId = resourceId;
        this.resourceType = resourceType;
        this.description = description;
        this.otpSecret = otpSecret;
    }

    public String getPasswordName() {
        return passwordName;
    }

    public void setPasswordName(String passwordName) {
        this.passwordName = passwordName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNotes() {
        return notes;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getOtpSecret() {
        return otpSecret;
    }

    public void setOtpSecret(String otpSecret) {
        this.otpSecret = otpSecret;
    }

    /** The request's Parameters element. */
    public SoapObject convertToSoap() {
        // Uses the client's NAMESPACE so the element matches the service's namespace.
        SoapObject soap = new SoapObject(ComputerMonitorClient.NAMESPACE, "Parameters");
        // Properties are added in this fixed order, which sets their order in the built element;
        // null values are passed on as given.
        soap.addProperty("PasswordName", passwordName);
        soap.addProperty("UserName", userName);
        soap.addProperty("Password", password);
        soap.addProperty("Url", url);
        soap.addProperty("Notes", notes);
        soap.addProperty("CategoryId", categoryId);
        soap.addProperty("ResourceId", resourceId);
        soap.addProperty("ResourceType", resourceType);
        soap.addProperty("Description", description);
        // The property name OTPSecret differs in case from the field otpSecret.
        soap.addProperty("OTPSecret", otpSecret);
        return soap;
    }
}
