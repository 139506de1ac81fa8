/*
 * Describes the inventory of one VMware endpoint: its server info, a description, an error text
 * and the datacenters found. The SoapObject constructor fills these fields from a reply. It leaves
 * serverInfo null when ServerInfo is absent and the datacenter list empty when Datacenters yields
 * nothing.
 */
package com.prilatix.data.types.vmware;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class VMwareTopology implements Serializable
{
	private static final long serialVersionUID = 4029293857332699890L;
	private VMwareServerInfo serverInfo;
	private String description;
	private String error;
	private ArrayList<VMwareDatacenter> datacenters = new ArrayList<VMwareDatacenter>();


	public ArrayList<VMwareDatacenter> getDatacenters() {
		return datacenters;
	}

	public String getDescription() {
		return description;
	}

	public String getError() {
		return error;
	}

	public VMwareServerInfo getServerInfo() {
		return serverInfo;
	}

	public void setDatacenters(ArrayList<VMwareDatacenter> datacenters) {
		this.datacenters = datacenters;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setServerInfo(VMwareServerInfo serverInfo) {
		this.serverInfo = serverInfo;
	}

	public VMwareTopology(SoapObject soapObject)
	{
		if (soapObject == null)
			throw new RuntimeException("Invalid item as VMware Topology");

		this.description = KSoapUtil.getString(soapObject, "Description");
		this.error = KSoapUtil.getString(soapObject, "Error");

		// A VMwareServerInfo is built only for a non-null ServerInfo object, because that
		// constructor throws on null.
		SoapObject obj = KSoapUtil.getSoapObject(soapObject, "ServerInfo");
		if (obj != null)
			this.serverInfo = new VMwareServerInfo(obj);

		ArrayList<SoapObject> items = KSoapUtil.getSoapProperties(soapObject, "Datacenters");
		// Guards against both a null and an empty result, so in either case datacenters stays the
		// initial empty list.
		if (items != null && items.size() > 0)
		{
			for(SoapObject item: items)
			{
				this.datacenters.add(new VMwareDatacenter(item));
			}
		}
	}
}
