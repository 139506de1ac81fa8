/*
 * Turns a VMware search reply into public fields: the search string and identifier, an error text,
 * four lists of datacenters, clusters, hosts and virtual machines, and one Limited flag for each
 * list. The constructor reads a property only when it is present and has the expected shape.
 * Anything missing leaves its field at the default: null for strings, false for flags and an empty
 * list for collections.
 */
package com.prilatix.data.types.vmware;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class SearchVMwareResult implements Serializable
{
	private static final long serialVersionUID = 2641845012696607614L;

	/**
	 * The list fields are declared below the constructor, but Java runs field initializers before
	 * the constructor body, so each ArrayList already exists when the loops call add.
	 */
	public SearchVMwareResult(SoapObject soapObject)
	{
		if (soapObject == null)
			throw new RuntimeException("Invalid item as VMware Search Result");

		// A scalar property counts only when it is a SoapPrimitive; a complex value under the same
		// name is ignored and the field keeps its default.
		if(soapObject.hasProperty("SearchString"))
		{
			Object temp = soapObject.getProperty("SearchString");

			if(temp != null  && temp instanceof SoapPrimitive)
			{
				this.SearchString = temp.toString();
			}
		}

		if(soapObject.hasProperty("SearchIdentifier"))
		{
			Object temp = soapObject.getProperty("SearchIdentifier");

			if(temp != null  && temp instanceof SoapPrimitive)
			{
				this.SearchIdentifier = temp.toString();
			}
		}

		if(soapObject.hasProperty("Error"))
		{
			Object temp = soapObject.getProperty("Error");

			if(temp != null  && temp instanceof SoapPrimitive)
			{
				this.Error = temp.toString();
			}
		}

		if(soapObject.hasProperty("DatacentersLimited"))
		{
			Object temp = soapObject.getProperty("DatacentersLimited");

			if(temp != null && temp instanceof SoapPrimitive)
			{
				// Boolean.valueOf yields true only for the text "true" in any letter case, so a
				// value such as "1" or "yes" leaves DatacentersLimited false.
				this.DatacentersLimited = Boolean.valueOf(temp.toString());
			}
		}

		// Each child of the Datacenters container that is itself a SoapObject becomes one
		// VMwareDatacenter, in reply order; primitive children are skipped, so a container holding
		// two objects and one primitive yields two datacenters.
		if(soapObject.hasProperty("Datacenters"))
		{
			Object soapObject1 = soapObject.getProperty("Datacenters");

			if(soapObject1 != null && soapObject1 instanceof SoapObject)
			{
				SoapObject ls_createTicketResponse = (SoapObject)soapObject1;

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

		if(soapObject.hasProperty("ClustersLimited"))
		{
			Object temp = soapObject.getProperty("ClustersLimited");

			if(temp != null && temp instanceof SoapPrimitive)
			{
				this.ClustersLimited = Boolean.valueOf(temp.toString());
			}
		}

		// Clusters, hosts and virtual machines are filled the same way as datacenters, each from
		// its own container property.
		if(soapObject.hasProperty("Clusters"))
		{
			Object soapObject1 = soapObject.getProperty("Clusters");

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

		if(soapObject.hasProperty("HostsLimited"))
		{
			Object temp = soapObject.getProperty("HostsLimited");

			if(temp != null && temp instanceof SoapPrimitive)
			{
				this.HostsLimited = Boolean.valueOf(temp.toString());
			}
		}

		if(soapObject.hasProperty("Hosts"))
		{
			Object soapObject1 = soapObject.getProperty("Hosts");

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

		if(soapObject.hasProperty("VirtualMachinesLimited"))
		{
			Object temp = soapObject.getProperty("VirtualMachinesLimited");

			if(temp != null && temp instanceof SoapPrimitive)
			{
				this.VirtualMachinesLimited = Boolean.valueOf(temp.toString());
			}
		}

		if(soapObject.hasProperty("VirtualMachines"))
		{
			Object soapObject1 = soapObject.getProperty("VirtualMachines");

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
	 * These are public, mutable fields with no accessors; callers read and replace them directly,
	 * and the lists are non-null unless a caller assigns null.
	 */
	public ArrayList<VMwareDatacenter> Datacenters = new ArrayList<VMwareDatacenter>();
	public ArrayList<VmwareCluster> Clusters = new ArrayList<VmwareCluster>();
	public ArrayList<VmwareHost> Hosts = new ArrayList<VmwareHost>();
	public ArrayList<VmwareVirtualMachine> VirtualMachines = new ArrayList<VmwareVirtualMachine>();
	public boolean DatacentersLimited;
	public boolean ClustersLimited;
	public boolean HostsLimited;
	public boolean VirtualMachinesLimited;
	public String SearchString;
	public String SearchIdentifier;
	public String Error;
}
