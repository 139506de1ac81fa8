package com.prilatix.data.types.ad;

import eq.j_2;
import eq.k_2;

import java.io.Serializable;
import java.util.ArrayList;

public class ADDetails implements Serializable
{
	private static final long serialVersionUID = 5105133599360224214L;

	public String ForestName;
	public String ForestMode;
	public ArrayList<ADDomain> Domains;
	
	/**
	 * Both strings default to "N/A" and Domains to an empty list, so missing keys never leave them
	 * null. A null response still throws.
	 */
	public ADDetails(j_2 response)
	{	
		ForestName = "N/A";
		ForestMode = "N/A";
		Domains = new ArrayList<ADDomain>();
		
		if(response == null)
			throw new RuntimeException("Invalid item as registered computer");
		
		if(response.o("ForestName"))
		{
			Object value = response.k("ForestName");
			if(value != null && value instanceof k_2)
				ForestName = value.toString();
		}
		
		if(response.o("ForestMode"))
		{
			Object value = response.k("ForestMode");
			if(value != null && value instanceof k_2)
				ForestMode = value.toString();
		}
		
		if(response.o("Domains"))
		{
			Object groupsObject = response.k("Domains");
			if(groupsObject instanceof j_2)
			{
				j_2 members = (j_2)groupsObject;
				// Entries failing the j_2 check are skipped silently; surviving domains keep
				// response order.
				for(int i = 0; i < members.getPropertyCount(); i++)
				{
					Object memberObject = members.getProperty(i);
					if(memberObject instanceof j_2)
					{
						j_2 member = (j_2)memberObject;
						ADDomain adDomain = new ADDomain(member);
						Domains.add(adDomain);
					}
				}
			}
		}
	}
}
