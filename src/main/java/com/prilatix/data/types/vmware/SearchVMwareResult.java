package com.prilatix.data.types.vmware;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Result of one VMware search, grouped into datacenters, clusters, hosts and virtual machines.
 * Each list has a matching Limited flag.
 */
@SuppressWarnings("unchecked")
public class SearchVMwareResult implements Serializable
{
	private static final long serialVersionUID = 2641845012696607614L;

	public SearchVMwareResult(SoapObject soapObject)
	{
		if (soapObject == null)
			throw new RuntimeException("Invalid item as VMware Search Result");

		// A string field is set only when its value is a SoapPrimitive. Otherwise it stays null.
		if(soapObject.o("SearchString"))
		{
			Object temp = soapObject.k("SearchString");

			if(temp != null  && temp instanceof SoapPrimitive)
			{
				this.SearchString = temp.toString();
			}
		}

		if(soapObject.o("SearchIdentifier"))
		{
			Object temp = soapObject.k("SearchIdentifier");

			if(temp != null  && temp instanceof SoapPrimitive)
			{
				this.SearchIdentifier = temp.toString();
			}
		}

		if(soapObject.o("Error"))
		{
			Object temp = soapObject.k("Error");

			if(temp != null  && temp instanceof SoapPrimitive)
			{
				this.Error = temp.toString();
			}
		}

		// Boolean.valueOf yields true only for "true" in any letter case. Any other text gives
		// false.
		if(soapObject.o("DatacentersLimited"))
		{
			Object temp = soapObject.k("DatacentersLimited");

			if(temp != null && temp instanceof SoapPrimitive)
			{
				this.DatacentersLimited = Boolean.valueOf(temp.toString());
			}
		}

		if(soapObject.o("Datacenters"))
		{
			Object soapObject1 = soapObject.k("Datacenters");

			if(soapObject1 != null && soapObject1 instanceof SoapObject)
			{
				SoapObject ls_createTicketResponse = (SoapObject)soapObject1;

				// Entries that are not SoapObjects are skipped, so the list may hold fewer items
				// than the container has properties.
				for (int i = 0; i < ls_createTicketResponse.getPropertyCount(); i++)
				{
					Object objInfo = ls_createTicketResponse.getProperty(i);

					if(objInfo instanceof SoapObject)
					{
						this.Datacenters.add(new VMwareDatacenter((SoapObject)objInfo));
					}
				}
			}
		}

		if(soapObject.o("ClustersLimited"))
		{
			Object temp = soapObject.k("ClustersLimited");

			if(temp != null && temp instanceof SoapPrimitive)
			{
				this.ClustersLimited = Boolean.valueOf(temp.toString());
			}
		}

		if(soapObject.o("Clusters"))
		{
			Object soapObject1 = soapObject.k("Clusters");

			if(soapObject1 != null && soapObject1 instanceof SoapObject)
			{
				SoapObject ls_createTicketResponse = (SoapObject)soapObject1;

				for (int i = 0; i < ls_createTicketResponse.getPropertyCount(); i++)
				{
					Object objInfo = ls_createTicketResponse.getProperty(i);

					if(objInfo instanceof SoapObject)
					{
						this.Clusters.add(new VmwareCluster((SoapObject)objInfo));
					}
				}
			}
		}

		if(soapObject.o("HostsLimited"))
		{
			Object temp = soapObject.k("HostsLimited");

			if(temp != null && temp instanceof SoapPrimitive)
			{
				this.HostsLimited = Boolean.valueOf(temp.toString());
			}
		}

		if(soapObject.o("Hosts"))
		{
			Object soapObject1 = soapObject.k("Hosts");

			if(soapObject1 != null && soapObject1 instanceof SoapObject)
			{
				SoapObject ls_createTicketResponse = (SoapObject)soapObject1;

				for (int i = 0; i < ls_createTicketResponse.getPropertyCount(); i++)
				{
					Object objInfo = ls_createTicketResponse.getProperty(i);

					if(objInfo instanceof SoapObject)
					{
						this.Hosts.add(new VmwareHost((SoapObject)objInfo));
					}
				}
			}
		}

		if(soapObject.o("VirtualMachinesLimited"))
		{
			Object temp = soapObject.k("VirtualMachinesLimited");

			if(temp != null && temp instanceof SoapPrimitive)
			{
				this.VirtualMachinesLimited = Boolean.valueOf(temp.toString());
			}
		}

		if(soapObject.o("VirtualMachines"))
		{
			Object soapObject1 = soapObject.k("VirtualMachines");

			if(soapObject1 != null && soapObject1 instanceof SoapObject)
			{
				SoapObject ls_createTicketResponse = (SoapObject)soapObject1;

				for (int i = 0; i < ls_createTicketResponse.getPropertyCount(); i++)
				{
					Object objInfo = ls_createTicketResponse.getProperty(i);

					if(objInfo instanceof SoapObject)
					{
						this.VirtualMachines.add(new VmwareVirtualMachine((SoapObject)objInfo));
					}
				}
			}
		}
	}


	/**
	 * Field initializers run before the constructor body, so these lists already exist when the
	 * constructor appends to them. With no matching data the constructor leaves them empty, not
	 * null.
	 */
	public ArrayList<VMwareDatacenter> Datacenters = new ArrayList<VMwareDatacenter>();
	public ArrayList<VmwareCluster> Clusters = new ArrayList<VmwareCluster>();
	public ArrayList<VmwareHost> Hosts = new ArrayList<VmwareHost>();
	public ArrayList<VmwareVirtualMachine> VirtualMachines = new ArrayList<VmwareVirtualMachine>();
	/**
	 * These stay false unless the response holds a primitive reading "true" for the matching
	 * Limited element.
	 */
	public boolean DatacentersLimited;
	public boolean ClustersLimited;
	public boolean HostsLimited;
	public boolean VirtualMachinesLimited;
	/**
	 * These stay null unless the response holds a SoapPrimitive value for them.
	 */
	public String SearchString;
	public String SearchIdentifier;
	public String Error;
}
