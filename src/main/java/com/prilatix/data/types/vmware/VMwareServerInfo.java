/*
 * Captures what a VMware server reports about itself: product names, vendor, version and build,
 * API type and version, OS type, licence product details, an instance UUID and whether it is a
 * server. The SoapObject constructor copies each value from a same-named property through
 * KSoapUtil, twelve as strings and one as a boolean. The setters let each value be overwritten on
 * its own.
 */
package com.prilatix.data.types.vmware;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class VMwareServerInfo implements Serializable
{
	private static final long serialVersionUID = -4706010535497901547L;
	private String apiType;
	private String name;
	private String vendor;
	private String productLineId;
	private String version;
	private String build;
	private String OSType;
	private String fullName;
	private String apiVersion;
	private String licenseProductName;
	private boolean isServer;
	private String instanceUuid;
	private String licenseProductVersion;

	/**
	 * Throws a RuntimeException on a null reply before any field is set; the fields have no
	 * defaults of their own, so whatever KSoapUtil returns, including null, is what gets stored.
	 */
	public VMwareServerInfo(SoapObject soapObject)
	{
		if (soapObject == null)
			throw new RuntimeException("Invalid item as VMware Server Info");

		this.apiType = KSoapUtil.getString(soapObject, "ApiType");
		this.apiVersion = KSoapUtil.getString(soapObject, "ApiVersion");
		this.build = KSoapUtil.getString(soapObject, "Build");
		this.fullName = KSoapUtil.getString(soapObject, "FullName");
		this.instanceUuid = KSoapUtil.getString(soapObject, "InstanceUuid");
		this.licenseProductName = KSoapUtil.getString(soapObject, "LicenseProductName");
		this.licenseProductVersion = KSoapUtil.getString(soapObject, "LicenseProductVersion");
		this.name = KSoapUtil.getString(soapObject, "Name");
		// The OSType field keeps the property's capitalization, so its accessors are getOSType and
		// setOSType rather than following the lower-case pattern of the other fields.
		this.OSType = KSoapUtil.getString(soapObject, "OSType");
		this.productLineId = KSoapUtil.getString(soapObject, "ProductLineId");
		this.vendor = KSoapUtil.getString(soapObject, "Vendor");
		this.version = KSoapUtil.getString(soapObject, "Version");
		// IsServer is the only boolean here and is read with KSoapUtil.getBoolean instead of
		// getString.
		this.isServer = KSoapUtil.getBoolean(soapObject, "IsServer");
	}

	public String getApiType() {
		return apiType;
	}

	public String getApiVersion() {
		return apiVersion;
	}

	public String getBuild() {
		return build;
	}

	public String getFullName() {
		return fullName;
	}

	public String getInstanceUuid() {
		return instanceUuid;
	}

	public String getLicenseProductName() {
		return licenseProductName;
	}

	public String getLicenseProductVersion() {
		return licenseProductVersion;
	}

	public String getName() {
		return name;
	}

	public String getOSType() {
		return OSType;
	}

	public String getProductLineId() {
		return productLineId;
	}

	public String getVendor() {
		return vendor;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * The accessor pair for this flag is isServer and setServer, not setIsServer.
	 */
	public boolean isServer() {
		return isServer;
	}

	public void setApiType(String apiType) {
		this.apiType = apiType;
	}

	public void setApiVersion(String apiVersion) {
		this.apiVersion = apiVersion;
	}

	public void setBuild(String build) {
		this.build = build;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setInstanceUuid(String instanceUuid) {
		this.instanceUuid = instanceUuid;
	}

	public void setLicenseProductName(String licenseProductName) {
		this.licenseProductName = licenseProductName;
	}

	public void setLicenseProductVersion(String licenseProductVersion) {
		this.licenseProductVersion = licenseProductVersion;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOSType(String OSType) {
		this.OSType = OSType;
	}

	public void setProductLineId(String productLineId) {
		this.productLineId = productLineId;
	}

	public void setServer(boolean server) {
		isServer = server;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
