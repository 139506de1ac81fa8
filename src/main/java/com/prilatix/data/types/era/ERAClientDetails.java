/*
 * Mutable record of one client's details, filled in a single pass over a SOAP object's named
 * properties and then read or changed through plain getters and setters. Dates and alert texts are
 * kept as the strings the reply holds and are not parsed. File counts are read as longs. The
 * IsError and ErrorMessage properties carry an error state inside an otherwise normal object, so
 * callers can get an instance even when the reply reports an error.
 */
package com.prilatix.data.types.era;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class ERAClientDetails implements Serializable {
	private static final long serialVersionUID = -2823913831175186104L;

	/**
	 * Numeric id read from the "Identifier" property; nothing here checks that it is unique or
	 * positive.
	 */
	private int identifier;
	private String name;
	private String productName;
	private String protectionStatusText;
	private String domain;
	private String ipAddress;
	private String productVersion;
	/**
	 * Stored as the raw reply string, so any date formatting or comparison has to happen in the
	 * caller.
	 */
	private String lastConnection;
	private String virusSignature;
	private String lastThreatAlert;
	private String lastThreatAlertDate;
	private String lastFirewallAlert;
	private String lastFirewallWarning;
	/**
	 * The scan counts are longs here, while ERAClientScan reads the same kind of counts as ints.
	 */
	private long lastFilesScanned;
	private long lastFilesInfected;
	private long lastFilesCleaned;
	private String lastScanDate;
	/**
	 * Read separately from rollbackActiveUntil, so the flag and its end text are not checked
	 * against each other.
	 */
	private boolean rollback;
	private String rollbackActiveUntil;
	/**
	 * Paired with pendingRestartSince in the same way: both are copied as given, with no
	 * cross-check.
	 */
	private boolean pendingRestart;
	private String pendingRestartSince;
	private boolean roamingUser;
	private String osName;
	private String osPlatform;
	private String hardwarePlatform;
	private String comment;
	/**
	 * Tells whether scan logs exist for this client; nothing in this class loads or holds those
	 * logs.
	 */
	private boolean hasScanLogs;
	private String errorMessage;
	/**
	 * The field is named isError, so the getter is isError() and the setter is setError(),
	 * following the JavaBeans boolean property "error".
	 */
	private boolean isError;

	/**
	 * A null SOAP object raises a RuntimeException. Every field, including the error fields, is
	 * then read in declaration order from one property each. Keys are case-sensitive, for example
	 * "IPAddress" and "OSName".
	 */
	public ERAClientDetails(SoapObject soapObject) {
		super();
		if (soapObject == null)
			throw new RuntimeException("Invalid item as ERA Client Details");
		this.identifier = KSoapUtil.getInt(soapObject, "Identifier");
		this.name = KSoapUtil.getString(soapObject, "Name");
		this.productName = KSoapUtil.getString(soapObject, "ProductName");
		this.protectionStatusText = KSoapUtil.getString(soapObject, "ProtectionStatusText");
		this.domain = KSoapUtil.getString(soapObject, "Domain");
		// The key uses the capitalized form "IPAddress", while the field is ipAddress.
		this.ipAddress = KSoapUtil.getString(soapObject, "IPAddress");
		this.productVersion = KSoapUtil.getString(soapObject, "ProductVersion");
		this.lastConnection = KSoapUtil.getString(soapObject, "LastConnection");
		this.virusSignature = KSoapUtil.getString(soapObject, "VirusSignature");
		this.lastThreatAlert = KSoapUtil.getString(soapObject, "LastThreatAlert");
		this.lastThreatAlertDate = KSoapUtil.getString(soapObject, "LastThreatAlertDate");
		this.lastFirewallAlert = KSoapUtil.getString(soapObject, "LastFirewallAlert");
		this.lastFirewallWarning = KSoapUtil.getString(soapObject, "LastFirewallWarning");
		this.lastFilesScanned = KSoapUtil.getLong(soapObject, "LastFilesScanned");
		this.lastFilesInfected = KSoapUtil.getLong(soapObject, "LastFilesInfected");
		this.lastFilesCleaned = KSoapUtil.getLong(soapObject, "LastFilesCleaned");
		this.lastScanDate = KSoapUtil.getString(soapObject, "LastScanDate");
		this.rollback = KSoapUtil.getBoolean(soapObject, "Rollback");
		this.rollbackActiveUntil = KSoapUtil.getString(soapObject, "RollbackActiveUntil");
		this.pendingRestart = KSoapUtil.getBoolean(soapObject, "PendingRestart");
		this.pendingRestartSince = KSoapUtil.getString(soapObject, "PendingRestartSince");
		this.roamingUser = KSoapUtil.getBoolean(soapObject, "RoamingUser");
		// The keys "OSName" and "OSPlatform" keep the uppercase "OS" prefix.
		this.osName = KSoapUtil.getString(soapObject, "OSName");
		this.osPlatform = KSoapUtil.getString(soapObject, "OSPlatform");
		this.hardwarePlatform = KSoapUtil.getString(soapObject, "HardwarePlatform");
		this.comment = KSoapUtil.getString(soapObject, "Comment");
		this.hasScanLogs = KSoapUtil.getBoolean(soapObject, "HasScanLogs");
		// The error fields are read last but are copied like any other property; a reported error
		// does not stop the other fields from being filled.
		this.errorMessage = KSoapUtil.getString(soapObject, "ErrorMessage");
		this.isError = KSoapUtil.getBoolean(soapObject, "IsError");
	}

	public String getComment() {
		return comment;
	}

	public String getDomain() {
		return domain;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getHardwarePlatform() {
		return hardwarePlatform;
	}

	public int getIdentifier() {
		return identifier;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public String getLastConnection() {
		return lastConnection;
	}

	public long getLastFilesCleaned() {
		return lastFilesCleaned;
	}

	public long getLastFilesInfected() {
		return lastFilesInfected;
	}

	public long getLastFilesScanned() {
		return lastFilesScanned;
	}

	public String getLastFirewallAlert() {
		return lastFirewallAlert;
	}

	public String getLastFirewallWarning() {
		return lastFirewallWarning;
	}

	public String getLastScanDate() {
		return lastScanDate;
	}

	public String getLastThreatAlert() {
		return lastThreatAlert;
	}

	public String getLastThreatAlertDate() {
		return lastThreatAlertDate;
	}

	public String getName() {
		return name;
	}

	public String getOsName() {
		return osName;
	}

	public String getOsPlatform() {
		return osPlatform;
	}

	public String getPendingRestartSince() {
		return pendingRestartSince;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductVersion() {
		return productVersion;
	}

	public String getProtectionStatusText() {
		return protectionStatusText;
	}

	public String getRollbackActiveUntil() {
		return rollbackActiveUntil;
	}

	public String getVirusSignature() {
		return virusSignature;
	}

	/**
	 * Check this before trusting the other fields, since an error reply still builds a full
	 * object.
	 */
	public boolean isError() {
		return isError;
	}

	public boolean isHasScanLogs() {
		return hasScanLogs;
	}

	public boolean isPendingRestart() {
		return pendingRestart;
	}

	public boolean isRoamingUser() {
		return roamingUser;
	}

	public boolean isRollback() {
		return rollback;
	}

	/**
	 * The setters store values without validation, so an instance changed after construction may
	 * no longer match the reply it came from.
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	/**
	 * Sets the flag only and leaves errorMessage as it is; callers update both if they must stay
	 * consistent.
	 */
	public void setError(boolean isError) {
		this.isError = isError;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setHardwarePlatform(String hardwarePlatform) {
		this.hardwarePlatform = hardwarePlatform;
	}

	public void setHasScanLogs(boolean hasScanLogs) {
		this.hasScanLogs = hasScanLogs;
	}

	public void setIdentifier(int identifier) {
		this.identifier = identifier;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setLastConnection(String lastConnection) {
		this.lastConnection = lastConnection;
	}

	/**
	 * Accepts any long, including negative values; no range is enforced.
	 */
	public void setLastFilesCleaned(long lastFilesCleaned) {
		this.lastFilesCleaned = lastFilesCleaned;
	}

	public void setLastFilesInfected(long lastFilesInfected) {
		this.lastFilesInfected = lastFilesInfected;
	}

	public void setLastFilesScanned(long lastFilesScanned) {
		this.lastFilesScanned = lastFilesScanned;
	}

	public void setLastFirewallAlert(String lastFirewallAlert) {
		this.lastFirewallAlert = lastFirewallAlert;
	}

	public void setLastFirewallWarning(String lastFirewallWarning) {
		this.lastFirewallWarning = lastFirewallWarning;
	}

	public void setLastScanDate(String lastScanDate) {
		this.lastScanDate = lastScanDate;
	}

	public void setLastThreatAlert(String lastThreatAlert) {
		this.lastThreatAlert = lastThreatAlert;
	}

	public void setLastThreatAlertDate(String lastThreatAlertDate) {
		this.lastThreatAlertDate = lastThreatAlertDate;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOsName(String osName) {
		this.osName = osName;
	}

	public void setOsPlatform(String osPlatform) {
		this.osPlatform = osPlatform;
	}

	public void setPendingRestart(boolean pendingRestart) {
		this.pendingRestart = pendingRestart;
	}

	public void setPendingRestartSince(String pendingRestartSince) {
		this.pendingRestartSince = pendingRestartSince;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductVersion(String productVersion) {
		this.productVersion = productVersion;
	}

	public void setProtectionStatusText(String protectionStatusText) {
		this.protectionStatusText = protectionStatusText;
	}

	public void setRoamingUser(boolean roamingUser) {
		this.roamingUser = roamingUser;
	}

	public void setRollback(boolean rollback) {
		this.rollback = rollback;
	}

	public void setRollbackActiveUntil(String rollbackActiveUntil) {
		this.rollbackActiveUntil = rollbackActiveUntil;
	}

	public void setVirusSignature(String virusSignature) {
		this.virusSignature = virusSignature;
	}
}
