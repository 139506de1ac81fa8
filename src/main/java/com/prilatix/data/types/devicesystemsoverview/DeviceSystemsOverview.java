/*
 * Holds counts of device systems by state (online, offline, maintenance) and by kind (workstation,
 * server, cloud, api, network device), plus a no-systems flag. An instance is built either from
 * ten plain values or from a SOAP object whose named properties are read one at a time through
 * KSoapUtil. There are no setters, so the values are fixed once construction finishes.
 */
package com.prilatix.data.types.devicesystemsoverview;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class DeviceSystemsOverview implements Serializable {
	private static final long serialVersionUID = 1712027425531074081L;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	private int api;
	private int cloud;
	private int maintenance;
	private int networkDevice;
	private boolean noSystems;
	private int offline;
	private int online;
	private int server;
	private int total;
	private int workstation;

	/**
	 * Arguments come in the order total, online, offline, maintenance, workstation, server, cloud,
	 * api, networkDevice, noSystems, which is not the field declaration order; nine of them are
	 * ints, so swapping two still compiles and silently stores the wrong count.
	 */
	public DeviceSystemsOverview(int total, int online, int offline,
			int maintenance, int workstation, int server, int cloud, int api,
			int networkDevice, boolean noSystems) {
		super();
		this.total = total;
		this.online = online;
		this.offline = offline;
		this.maintenance = maintenance;
		this.workstation = workstation;
		this.server = server;
		this.cloud = cloud;
		this.api = api;
		this.networkDevice = networkDevice;
		this.noSystems = noSystems;
	}

	public int getApi() {
		return api;
	}

	public int getCloud() {
		return cloud;
	}

	public int getMaintenance() {
		return maintenance;
	}

	public int getNetworkDevice() {
		return networkDevice;
	}

	public int getOffline() {
		return offline;
	}

	public int getOnline() {
		return online;
	}

	public int getServer() {
		return server;
	}

	public int getTotal() {
		return total;
	}

	public int getWorkstation() {
		return workstation;
	}

	public boolean isNoSystems() {
		return noSystems;
	}

	/**
	 * A null SOAP object raises a RuntimeException rather than producing an all-zero overview.
	 * Each property key must match the reply's spelling exactly, for example "NetworkDevice" and
	 * "NoSystems".
	 */
	public DeviceSystemsOverview(SoapObject soapObject) {
		super();
		if (soapObject == null)
			throw new RuntimeException("Invalid item as device systems overview");
		this.total = KSoapUtil.getInt(soapObject, "Total");
		this.online = KSoapUtil.getInt(soapObject, "Online");
		this.offline = KSoapUtil.getInt(soapObject, "Offline");
		this.maintenance = KSoapUtil.getInt(soapObject, "Maintenance");
		this.workstation = KSoapUtil.getInt(soapObject, "Workstation");
		this.server = KSoapUtil.getInt(soapObject, "Server");
		this.cloud = KSoapUtil.getInt(soapObject, "Cloud");
		this.api = KSoapUtil.getInt(soapObject, "Api");
		this.networkDevice = KSoapUtil.getInt(soapObject, "NetworkDevice");
		this.noSystems = KSoapUtil.getBoolean(soapObject, "NoSystems");

	}
}
