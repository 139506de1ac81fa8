/*
 * Parses a locked-users result from a SOAP object: the domain name, plus an ADUser for each nested
 * object under Users, in response order. Users starts as an empty list, so it is never null after
 * construction, while DomainName stays null when it is missing or not a primitive.
 */
package com.prilatix.data.types.ad;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.ArrayList;

public class ADLockedUsersResult implements Serializable
{
	private static final long serialVersionUID = 8517841771944446692L;

	public String DomainName;
	public ArrayList<ADUser> Users;
	
	public ADLockedUsersResult(SoapObject response)
	{	
		// Set before anything is read, so an absent Users key gives an empty list.
		Users = new ArrayList<ADUser>();
		
		if(response == null)
			throw new RuntimeException("Invalid item as registered computer");
		
		if(response.hasProperty("DomainName"))
		{
			Object value = response.getProperty("DomainName");
			if(value != null && value instanceof SoapPrimitive)
				DomainName = value.toString();
		}
		
		if(response.hasProperty("Users"))
		{
			Object groupsObject = response.getProperty("Users");
			// A Users value that is not a SoapObject is ignored, and the list stays empty.
			if(groupsObject instanceof SoapObject)
			{
				SoapObject members = (SoapObject)groupsObject;
				// Entries failing the SoapObject check are skipped; users keep response order.
				for(int i = 0; i < members.getPropertyCount(); i++)
				{
					Object memberObject = members.getProperty(i);
					if(memberObject instanceof SoapObject)
					{
						SoapObject member = (SoapObject)memberObject;
						ADUser searchResult = new ADUser(member);
						Users.add(searchResult);
					}
				}
			}
		}
	}
}
