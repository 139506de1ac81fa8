/*
 * Parses an Active Directory forest description from a SOAP response: the forest name and mode as
 * text, and each nested domain object as an ADDomain. Name and mode default to "N/A" when they are
 * missing or not primitive, and Domains starts empty, so none of the three is null once
 * construction finishes.
 */
package com.prilatix.data.types.ad;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.ArrayList;

public class ADDetails implements Serializable
{
	private static final long serialVersionUID = 5105133599360224214L;

	public String ForestName;
	public String ForestMode;
	public ArrayList<ADDomain> Domains;
	
	public ADDetails(SoapObject response)
	{	
		// Defaults are assigned before the null check. For a null response the constructor still
		// throws, so no partly built object is returned.
		ForestName = "N/A";
		ForestMode = "N/A";
		Domains = new ArrayList<ADDomain>();
		
		if(response == null)
			throw new RuntimeException("Invalid item as registered computer");
		
		if(response.hasProperty("ForestName"))
		{
			Object value = response.getProperty("ForestName");
			// Only SoapPrimitive values are taken; a nested object under this key keeps "N/A".
			if(value != null && value instanceof SoapPrimitive)
				ForestName = value.toString();
		}
		
		if(response.hasProperty("ForestMode"))
		{
			Object value = response.getProperty("ForestMode");
			if(value != null && value instanceof SoapPrimitive)
				ForestMode = value.toString();
		}
		
		if(response.hasProperty("Domains"))
		{
			Object groupsObject = response.getProperty("Domains");
			// A Domains value that is not a SoapObject leaves the list empty instead of failing.
			if(groupsObject instanceof SoapObject)
			{
				SoapObject members = (SoapObject)groupsObject;
				// Entries failing the SoapObject check are skipped silently; surviving domains keep
				// response order.
				for(int i = 0; i < members.getPropertyCount(); i++)
				{
					Object memberObject = members.getProperty(i);
					if(memberObject instanceof SoapObject)
					{
						SoapObject member = (SoapObject)memberObject;
						ADDomain adDomain = new ADDomain(member);
						Domains.add(adDomain);
					}
				}
			}
		}
	}
}
