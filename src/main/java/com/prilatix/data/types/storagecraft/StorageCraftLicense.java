/*
 * Holds license details read from a SOAP object in one pass: hardware id, computer role, customer
 * name, organization, days left, five status flags, and an error flag with its message. The
 * constructor throws on a null object before reading anything. Getters and setters then expose
 * each field on its own, with no checks between them.
 */
package com.prilatix.data.types.storagecraft;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class StorageCraftLicense implements Serializable
{
	private static final long serialVersionUID = -4350458978196142376L;
	private String hardwareId;
	private String computerRole;
	private String customerName;
	private String organization;
	/**
	 * An Integer, so it can be null, unlike the boolean fields; callers doing arithmetic on it
	 * must check first.
	 */
	private Integer daysLeft;
	/**
	 * expired and isLicenseActive are read as separate properties and are not derived from
	 * daysLeft. Nothing here keeps the three in step, so a setter call on one leaves the others as
	 * they were.
	 */
	private boolean expired;
	private boolean isLicenseActive;
	private boolean isMSP;
	private boolean isSiteLicense;
	private boolean remoteActivation;
	private boolean isError;
    private String errorMessage;
    
    public StorageCraftLicense(final SoapObject obj)
    {
        if (obj == null)
            throw new RuntimeException("Invalid item as StorageCraft License");
        
        // The string fields are read in this order, but each is looked up by name, so reordering
        // these lines changes nothing.
        hardwareId = KSoapUtil.getString(obj, "HardwareId");
        computerRole = KSoapUtil.getString(obj, "ComputerRole");
        customerName = KSoapUtil.getString(obj, "CustomerName");
        organization = KSoapUtil.getString(obj, "Organization");
        daysLeft = KSoapUtil.getInteger(obj, "DaysLeft");
        expired = KSoapUtil.getBoolean(obj, "Expired");
        isLicenseActive = KSoapUtil.getBoolean(obj, "IsLicenseActive");
        isMSP = KSoapUtil.getBoolean(obj, "IsMSP");
        isSiteLicense = KSoapUtil.getBoolean(obj, "IsSiteLicense");
        remoteActivation = KSoapUtil.getBoolean(obj, "RemoteActivation");
        isError = KSoapUtil.getBoolean(obj, "IsError");
        errorMessage = KSoapUtil.getString(obj, "ErrorMessage");
    }

	public String getComputerRole() {
		return computerRole;
	}

	public String getCustomerName() {
		return customerName;
	}

	public Integer getDaysLeft() {
		return daysLeft;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}

	public String getHardwareId()
	{
		return hardwareId;
	}

	public String getOrganization() {
		return organization;
	}

	public boolean isError() {
		return isError;
	}

	public boolean isExpired() {
		return expired;
	}

	/**
	 * For fields already named isX, the bean accessors drop the extra prefix. For example, isMSP()
	 * returns the field isMSP and setMSP sets it; isLicenseActive and isSiteLicense work the same
	 * way.
	 */
	public boolean isLicenseActive() {
		return isLicenseActive;
	}

	public boolean isMSP() {
		return isMSP;
	}

	public boolean isRemoteActivation() {
		return remoteActivation;
	}

	public boolean isSiteLicense() {
		return isSiteLicense;
	}

	public void setComputerRole(String computerRole) {
		this.computerRole = computerRole;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setDaysLeft(Integer daysLeft) {
		this.daysLeft = daysLeft;
	}

	/**
	 * Sets isError; the matching getter is isError().
	 */
	public void setError(boolean isError) {
		this.isError = isError;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setExpired(boolean expired) {
		this.expired = expired;
	}

	public void setHardwareId(String hardwareId) {
		this.hardwareId = hardwareId;
	}

	public void setLicenseActive(boolean isLicenseActive) {
		this.isLicenseActive = isLicenseActive;
	}

	public void setMSP(boolean isMSP) {
		this.isMSP = isMSP;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public void setRemoteActivation(boolean remoteActivation) {
		this.remoteActivation = remoteActivation;
	}

	public void setSiteLicense(boolean isSiteLicense) {
		this.isSiteLicense = isSiteLicense;
	}
}
