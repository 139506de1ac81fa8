/*
 * Turns one SOAP object describing a virtual machine instance into a serializable set of fields,
 * read once in the constructor and then exposed through plain getters and setters. The constructor
 * reads each scalar value by its element name through KSoapUtil. It builds the nested values
 * (security group names and region) only when their child objects are present, and it passes
 * UNKNOWN as the default when reading the status enum. Each setter replaces only its own field, so
 * later changes are never checked against the SOAP source or against each other.
 */
package com.prilatix.data.types.amazon;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class AmazonVirtualMachineInstanceDetails implements Serializable {

	/**
	 * Fixed so that stored or transmitted instances still deserialize after compatible edits;
	 * changing it makes previously serialized objects fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -1370805386913346553L;
	
	/**
	 * The reservation values come from flat "Reservation..." elements on the same item, not from a
	 * nested reservation object.
	 */
	private String reservationId;
	private String reservationOwnerId;
	private String reservationRequesterId;
	
	private String instanceId;
	private String imageId;
	private String name;
	private String privateDNSName;
	private String publicDNSName;
	private String stateTransitionReason;
	private String keyName;
	/**
	 * Kept as the raw element text and not parsed to a number, so callers needing arithmetic must
	 * parse it themselves.
	 */
	private String amiLaunchIndex;
	private String instanceType;
	/**
	 * Stored as text exactly as received; no date parsing or time zone handling happens here.
	 */
	private String launchTime;
	private String kernelId;
	private String ramdiskId;
	private String platform;
	private String subnetId;
	private String vpcId;
	private String privateIPAddress;
	/**
	 * Boxed Boolean rather than boolean, so the field can hold null as well as true or false, for
	 * example after setSourceDestCheck(null).
	 */
	private Boolean sourceDestCheck;
	private String ipAddress;
	
	private String architecture;
	private String rootDeviceType;
	private String rootDeviceName;
	private String instanceLifeCycle;
	private String spotInstanceRequestId;
	private String virtualizationType;
	private String clientToken;
	private Boolean ebsOptimized;	
	private String availabilityZone;
	/**
	 * Stays null, not an empty array, when the item has no SecurityGroups child object.
	 */
	private String[] securityGroups;
	private String tenancy;
	
	/**
	 * Stays null when the item carries no Region child object.
	 */
	private AmazonRegion region;
	
	/**
	 * Parsed enum form of the state; statusText keeps the separate text element so a value that
	 * maps to UNKNOWN can still be shown.
	 */
	private AmazonVirtualMachineInstanceStatus status;
	private String statusText;

	/**
	 * Rejects only a null item with a RuntimeException; every other value is copied without
	 * validation, in the order the fields are declared.
	 */
	public AmazonVirtualMachineInstanceDetails(SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item as amazon vm instance");
		}
		
		reservationId = KSoapUtil.getString(item, "ReservationId");
		reservationOwnerId = KSoapUtil.getString(item, "ReservationOwnerId");
		reservationRequesterId = KSoapUtil.getString(item, "ReservationRequesterId");
		instanceId = KSoapUtil.getString(item, "InstanceId");
		imageId = KSoapUtil.getString(item, "ImageId");
		name = KSoapUtil.getString(item, "Name");
		privateDNSName = KSoapUtil.getString(item, "PrivateDNSName");
		publicDNSName = KSoapUtil.getString(item, "PublicDNSName");
		stateTransitionReason = KSoapUtil.getString(item, "StateTransitionReason");
		keyName = KSoapUtil.getString(item, "KeyName");
		amiLaunchIndex = KSoapUtil.getString(item, "AmiLaunchIndex");
		instanceType = KSoapUtil.getString(item, "InstanceType");
		launchTime = KSoapUtil.getString(item, "LaunchTime");
		kernelId = KSoapUtil.getString(item, "KernelId");
		ramdiskId = KSoapUtil.getString(item, "RamdiskId");
		platform = KSoapUtil.getString(item, "Platform");
		subnetId = KSoapUtil.getString(item, "SubnetId");
		vpcId = KSoapUtil.getString(item, "VpcId");
		privateIPAddress = KSoapUtil.getString(item, "PrivateIPAddress");
		sourceDestCheck = KSoapUtil.getBoolean(item, "SourceDestCheck");
		ipAddress = KSoapUtil.getString(item, "IPAddress");
		
		architecture = KSoapUtil.getString(item, "Architecture");
		rootDeviceType = KSoapUtil.getString(item, "RootDeviceType");
		rootDeviceName = KSoapUtil.getString(item, "RootDeviceName");
		instanceLifeCycle = KSoapUtil.getString(item, "InstanceLifeCycle");
		spotInstanceRequestId = KSoapUtil.getString(item, "SpotInstanceRequestId");
		virtualizationType = KSoapUtil.getString(item, "VirtualizationType");
		clientToken = KSoapUtil.getString(item, "ClientToken");
		ebsOptimized = KSoapUtil.getBoolean(item, "EbsOptimized");
		availabilityZone = KSoapUtil.getString(item, "AvailabilityZone");
		// The null check below means getPropertiesAsStringArray is only called with an existing
		// SecurityGroups object; otherwise securityGroups keeps its default null.
		SoapObject securityGroupsList = KSoapUtil.getSoapObject(item, "SecurityGroups");
		if (securityGroupsList != null) {
			securityGroups = KSoapUtil.getPropertiesAsStringArray(securityGroupsList);
		}
		tenancy = KSoapUtil.getString(item, "Tenancy");
		
		// The nested Region object is handed to AmazonRegion, which does its own reading; no
		// region object means region stays null.
		SoapObject regionObject = KSoapUtil.getSoapObject(item, "Region");
		if (regionObject != null) {
			region = new AmazonRegion(regionObject);
		}
		
		// The enum class and the UNKNOWN default are passed so KSoapUtil.getEnum can produce an
		// AmazonVirtualMachineInstanceStatus constant from the "Status" element.
		status = KSoapUtil.getEnum(item, "Status", AmazonVirtualMachineInstanceStatus.class, AmazonVirtualMachineInstanceStatus.UNKNOWN);
		statusText = KSoapUtil.getString(item, "StatusText");
	}

	public String getAmiLaunchIndex() {
		return amiLaunchIndex;
	}

	public String getArchitecture() {
		return architecture;
	}

	public String getAvailabilityZone() {
		return availabilityZone;
	}

	public String getClientToken() {
		return clientToken;
	}

	public Boolean getEbsOptimized() {
		return ebsOptimized;
	}

	public String getImageId() {
		return imageId;
	}

	public String getInstanceId() {
		return instanceId;
	}

	public String getInstanceLifeCycle() {
		return instanceLifeCycle;
	}

	public String getInstanceType() {
		return instanceType;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public String getKernelId() {
		return kernelId;
	}

	public String getKeyName() {
		return keyName;
	}

	public String getLaunchTime() {
		return launchTime;
	}

	public String getName() {
		return name;
	}

	public String getPlatform() {
		return platform;
	}

	public String getPrivateDNSName() {
		return privateDNSName;
	}

	public String getPrivateIPAddress() {
		return privateIPAddress;
	}

	public String getPublicDNSName() {
		return publicDNSName;
	}

	public String getRamdiskId() {
		return ramdiskId;
	}

	public AmazonRegion getRegion() {
		return region;
	}

	public String getReservationId() {
		return reservationId;
	}

	public String getReservationOwnerId() {
		return reservationOwnerId;
	}
	
	public String getReservationRequesterId() {
		return reservationRequesterId;
	}

	public String getRootDeviceName() {
		return rootDeviceName;
	}

	public String getRootDeviceType() {
		return rootDeviceType;
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller that changes its elements changes
	 * this object too.
	 */
	public String[] getSecurityGroups() {
		return securityGroups;
	}

	public Boolean getSourceDestCheck() {
		return sourceDestCheck;
	}

	public String getSpotInstanceRequestId() {
		return spotInstanceRequestId;
	}

	public String getStateTransitionReason() {
		return stateTransitionReason;
	}

	public AmazonVirtualMachineInstanceStatus getStatus() {
		return status;
	}
	
	public String getStatusText() {
		return statusText;
	}

	public String getSubnetId() {
		return subnetId;
	}

	public String getTenancy() {
		return tenancy;
	}

	public String getVirtualizationType() {
		return virtualizationType;
	}

	public String getVpcId() {
		return vpcId;
	}

	public void setAmiLaunchIndex(String amiLaunchIndex) {
		this.amiLaunchIndex = amiLaunchIndex;
	}

	public void setArchitecture(String architecture) {
		this.architecture = architecture;
	}

	public void setAvailabilityZone(String availabilityZone) {
		this.availabilityZone = availabilityZone;
	}

	public void setClientToken(String clientToken) {
		this.clientToken = clientToken;
	}

	public void setEbsOptimized(Boolean ebsOptimized) {
		this.ebsOptimized = ebsOptimized;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	public void setInstanceLifeCycle(String instanceLifeCycle) {
		this.instanceLifeCycle = instanceLifeCycle;
	}

	public void setInstanceType(String instanceType) {
		this.instanceType = instanceType;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setKernelId(String kernelId) {
		this.kernelId = kernelId;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public void setLaunchTime(String launchTime) {
		this.launchTime = launchTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setPrivateDNSName(String privateDNSName) {
		this.privateDNSName = privateDNSName;
	}

	public void setPrivateIPAddress(String privateIPAddress) {
		this.privateIPAddress = privateIPAddress;
	}

	public void setPublicDNSName(String publicDNSName) {
		this.publicDNSName = publicDNSName;
	}

	public void setRamdiskId(String ramdiskId) {
		this.ramdiskId = ramdiskId;
	}

	public void setRegion(AmazonRegion region) {
		this.region = region;
	}

	public void setReservationId(String reservationId) {
		this.reservationId = reservationId;
	}

	public void setReservationOwnerId(String reservationOwnerId) {
		this.reservationOwnerId = reservationOwnerId;
	}
	
	public void setReservationRequesterId(String reservationRequesterId) {
		this.reservationRequesterId = reservationRequesterId;	
	}

	public void setRootDeviceName(String rootDeviceName) {
		this.rootDeviceName = rootDeviceName;
	}

	public void setRootDeviceType(String rootDeviceType) {
		this.rootDeviceType = rootDeviceType;
	}

	/**
	 * Stores the caller's array reference as is, so later edits to that array show through
	 * getSecurityGroups.
	 */
	public void setSecurityGroups(String[] securityGroups) {
		this.securityGroups = securityGroups;
	}

	public void setSourceDestCheck(Boolean sourceDestCheck) {
		this.sourceDestCheck = sourceDestCheck;
	}

	public void setSpotInstanceRequestId(String spotInstanceRequestId) {
		this.spotInstanceRequestId = spotInstanceRequestId;
	}

	public void setStateTransitionReason(String stateTransitionReason) {
		this.stateTransitionReason = stateTransitionReason;
	}

	/**
	 * Any constant, including UNKNOWN, or null is accepted; statusText is not updated to match.
	 */
	public void setStatus(AmazonVirtualMachineInstanceStatus status) {
		this.status = status;
	}
	
	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public void setSubnetId(String subnetId) {
		this.subnetId = subnetId;
	}

	public void setTenancy(String tenancy) {
		this.tenancy = tenancy;
	}

	public void setVirtualizationType(String virtualizationType) {
		this.virtualizationType = virtualizationType;
	}

	public void setVpcId(String vpcId) {
		this.vpcId = vpcId;
	}

}
