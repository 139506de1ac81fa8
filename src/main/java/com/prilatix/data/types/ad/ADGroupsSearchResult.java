package com.prilatix.data.types.ad;

import eq.j_2;
import eq.k_2;

import java.io.Serializable;
import java.util.ArrayList;

public class ADGroupsSearchResult implements Serializable
{
	private static final long serialVersionUID = 5367249476718695322L;

	public String DeviceIdentifier;
	public String DomainName;
	public ArrayList<ADGroup> Groups;
	
	/**
	 * Groups is created before the null check, so every constructed instance has a non-null list;
	 * DeviceIdentifier and DomainName stay null when absent.
	 */
	public ADGroupsSearchResult(j_2 response)
	{	
		Groups = new ArrayList<ADGroup>();
		
		if(response == null)
			throw new RuntimeException("Invalid item as registered computer");
		
		if(response.o("DeviceIdentifier"))
		{
			Object value = response.k("DeviceIdentifier");
			if(value != null && value instanceof k_2)
				DeviceIdentifier = value.toString();
		}
		
		if(response.o("DomainName"))
		{
			Object value = response.k("DomainName");
			if(value != null && value instanceof k_2)
				DomainName = value.toString();
		}
		
		if(response.o("Groups"))
		{
			Object groupsObject = response.k("Groups");
			if(groupsObject instanceof j_2)
			{
				j_2 members = (j_2)groupsObject;
				// Entries failing the j_2 check are skipped, but one group with an unknown
				// GroupScope or GroupType throws and aborts the whole result.
				for(int i = 0; i < members.getPropertyCount(); i++)
				{
					Object memberObject = members.getProperty(i);
					if(memberObject instanceof j_2)
					{
						j_2 member = (j_2)memberObject;
						ADGroup searchResult = new ADGroup(member);
						Groups.add(searchResult);
					}
				}
			}
		}
	}
}
