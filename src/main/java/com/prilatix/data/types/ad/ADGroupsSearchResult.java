/*
 * Parses a group search result from a SOAP object: the device identifier and domain name as text,
 * plus an ADGroup for each nested object under Groups, in response order. Groups is never null
 * after construction, while the two text fields stay null when absent or not primitive.
 */
package com.prilatix.data.types.ad;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.ArrayList;

public class ADGroupsSearchResult implements Serializable
{
	private static final long serialVersionUID = 5367249476718695322L;

	public String DeviceIdentifier;
	public String DomainName;
	public ArrayList<ADGroup> Groups;
	
	public ADGroupsSearchResult(SoapObject response)
	{	
		// Created first so that a missing or malformed Groups key still yields an empty list.
		Groups = new ArrayList<ADGroup>();
		
		if(response == null)
			throw new RuntimeException("Invalid item as registered computer");
		
		if(response.hasProperty("DeviceIdentifier"))
		{
			Object value = response.getProperty("DeviceIdentifier");
			if(value != null && value instanceof SoapPrimitive)
				DeviceIdentifier = value.toString();
		}
		
		if(response.hasProperty("DomainName"))
		{
			Object value = response.getProperty("DomainName");
			if(value != null && value instanceof SoapPrimitive)
				DomainName = value.toString();
		}
		
		if(response.hasProperty("Groups"))
		{
			Object groupsObject = response.getProperty("Groups");
			// A Groups value that is not a SoapObject leaves the list empty.
			if(groupsObject instanceof SoapObject)
			{
				SoapObject members = (SoapObject)groupsObject;
				// Entries failing the SoapObject check are skipped, but one group with an unknown
				// GroupScope or GroupType throws and aborts the whole result.
				for(int i = 0; i < members.getPropertyCount(); i++)
				{
					Object memberObject = members.getProperty(i);
					if(memberObject instanceof SoapObject)
					{
						SoapObject member = (SoapObject)memberObject;
						ADGroup searchResult = new ADGroup(member);
						Groups.add(searchResult);
					}
				}
			}
		}
	}
}
